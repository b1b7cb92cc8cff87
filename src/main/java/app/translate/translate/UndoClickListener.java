package app.translate.translate;

import android.view.View;

import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;

public final class UndoClickListener extends k.q.c.j_2 implements k.q.b.l_2<View, k.l_2> {
    public final DeleteUndoAction wrapper;

    public UndoClickListener(DeleteUndoAction deleteUndoAction) {
        super(1);
        this.wrapper = deleteUndoAction;
    }

    @Override
    public Object e(Object obj) {
        k.q.c.i_2.e((View) obj, "it");
        TranslateFragment translateFragment = this.wrapper.owner.this$0;
        TranslateModel translateModel = translateFragment.deletedModel;
        // There is nothing to restore once deletedModel has been cleared, for example after a
        // snackbar event.
        if (translateModel != null) {
            TranslateViewModel translateViewModel = translateFragment.translateViewModel;
            if (translateViewModel == null) {
                k.q.c.i_2.j("translateViewModel");
                throw null;
            }
            // Reinserts the deleted model in the view model scope; the callback clears
            // deletedModel afterwards, so a second undo does nothing.
            ClearTranslateModelCallback clearTranslateModelCallback = new ClearTranslateModelCallback(translateFragment);
            k.q.c.i_2.e(translateModel, "translateModel");
            k.q.c.i_2.e(clearTranslateModelCallback, "OnSuccess");
            d.e.a.e_2.J(translateViewModel.scope, null, null, new InsertTranslate(translateViewModel, clearTranslateModelCallback, translateModel, null), 3, null);
        }
        return k.l_2.a;
    }
}
