/*
 * Success listener for a language-identification task on one piece of text. It publishes a Triple
 * of request id, text and language code on translationResult, wrapped in a ConsumableValue. For an
 * undetermined result it launches a coroutine in the view model's scope instead of publishing.
 */
package app.translate.translate;

import app.adapter.ConsumableValue;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LanguageIdRequest<TResult> implements OnSuccessListener {
    /**
     * Request id, echoed back as the first element of the Triple.
     */
    public final int languageId;
    public final String text;
    public final TranslateViewModel viewModel;

    public LanguageIdRequest(TranslateViewModel translateViewModel, int requestId, String text) {
        this.viewModel = translateViewModel;
        this.languageId = requestId;
        this.text = text;
    }

    @Override
    public void onSuccess(Object obj) {
        String languageCode = (String) obj;
        // "und" is ML Kit's code for an undetermined language. That result is handed to
        // getLanguageIdCoroutine together with this listener, and nothing is published.
        if (Intrinsics.areEqual(languageCode, "und")) {
            BuildersKt.launch(this.viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> GetLanguageIdCoroutineKt.getLanguageIdCoroutine(this, cont));
            return;
        }
        Intrinsics.checkNotNullExpressionValue(languageCode, "languageCode");
        if (StringsKt.contains(languageCode, '-', false)) {
            // A code with a hyphen keeps only its first two characters, so "zh-Latn" becomes "zh".
            String substring = languageCode.substring(0, 2);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            Triple triple = new Triple<>(this.languageId, this.text, substring);
            this.viewModel.translationResult.setValue(new ConsumableValue<>(triple));
            return;
        }
        // A code without a hyphen, such as "en", is published unchanged.
        Triple triple = new Triple<>(this.languageId, this.text, languageCode);
        this.viewModel.translationResult.setValue(new ConsumableValue<>(triple));
    }
}
