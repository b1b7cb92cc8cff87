package app.translate.translate;

import app.adapter.ConsumableValue;

public final class LanguageIdRequest<TResult> implements d.d.b.b.m.g_2 {
    public final int $requestId;
    public final String $text;
    public final TranslateViewModel viewModel;

    public LanguageIdRequest(TranslateViewModel translateViewModel, int requestId, String text) {
        this.viewModel = translateViewModel;
        this.$requestId = requestId;
        this.$text = text;
    }

    @Override
    public void a(Object obj) {
        String str = (String) obj;
        // An "und" code starts GetLanguageIdCoroutine instead of posting a result.
        if (k.q.c.i_2.a(str, "und")) {
            d.e.a.e_2.J(this.viewModel.scope, null, null, new GetLanguageIdCoroutine(this, null), 3, null);
            return;
        }
        k.q.c.i_2.d(str, "languageCode");
        // A code with a hyphen is cut to its first two characters, so "zh-Latn" becomes "zh"; this
        // assumes a two-letter base code.
        if (k.v.c.c(str, '-', false, 2)) {
            h.p.v translationResult = this.viewModel.translationResult;
            Integer requestId = this.$requestId;
            String text = this.$text;
            String substring = str.substring(0, 2);
            k.q.c.i_2.d(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            k.h_2 triple = new k.h_2<>(requestId, text, substring);
            translationResult.k(new ConsumableValue<>(triple));
            return;
        }
        h.p.v translationResult = this.viewModel.translationResult;
        Integer requestId = this.$requestId;
        String text = this.$text;
        // A code without a hyphen is posted unchanged, together with the request id and the text.
        k.h_2 triple = new k.h_2<>(requestId, text, str);
        translationResult.k(new ConsumableValue<>(triple));
    }
}
