/*
 * Click action for the undo snackbar. If the fragment still holds a deleted translation, it
 * launches insertTranslate in the view model's scope to store that model again. It passes
 * ClearTranslateModelCallback, which clears the fragment's reference when invoked. With no deleted
 * model held, for example after the snackbar was dismissed, the click does nothing.
 */
package app.translate.translate;

import android.view.View;

import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UndoClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final DeleteUndoAction wrapper;

    public UndoClickListener(DeleteUndoAction deleteUndoAction) {
        super(1);
        this.wrapper = deleteUndoAction;
    }

    @Override
    public Unit invoke(View obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        TranslateFragment translateFragment = this.wrapper.owner.fragment;
        // Read once into a local, so the launched coroutine keeps this model even if the field is
        // cleared before the coroutine runs.
        TranslateModel translateModel = translateFragment.deletedModel;
        if (translateModel != null) {
            TranslateViewModel translateViewModel = translateFragment.translateViewModel;
            // An uninitialized view model is an error: throwUninitializedPropertyAccessException
            // throws, so the following throw is never reached.
            if (translateViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("translateViewModel");
                throw null;
            }
            ClearTranslateModelCallback clearTranslateModelCallback = new ClearTranslateModelCallback(translateFragment);
            Intrinsics.checkNotNullParameter(translateModel, "translateModel");
            Intrinsics.checkNotNullParameter(clearTranslateModelCallback, "OnSuccess");
            BuildersKt.launch(translateViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> InsertTranslateKt.insertTranslate(translateViewModel, translateModel, clearTranslateModelCallback, cont));
        }
        return Unit.INSTANCE;
    }
}
