package app.translate.translate;

import android.view.View;
import android.widget.EditText;

import app.binding.MainScreenBinding;
import h.v.AppUtilsKt;

import com.evdavik.translator.data.model.TranslateModel;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;
import com.google.android.material.snackbar.Snackbar;
import com.sldroid.sinhalatranslator_v1.R;

import java.util.ArrayList;

public final class DeleteUndoAction extends k.q.c.j_2 implements k.q.b.l_2<Integer, k.l_2> {
    public final TranslateModel $model;
    public final FragmentOwner owner;

    public DeleteUndoAction(TranslateModel translateModel, FragmentOwner fragmentOwner) {
        super(1);
        this.$model = translateModel;
        this.owner = fragmentOwner;
    }

    @Override
    public Object e(Object obj) {
        ((Number) obj).intValue();
        TranslateModel translateModel = TranslateFragment.lastSelectedModel;
        // If the deleted model is the one currently shown, clear the input so it no longer shows
        // removed content.
        if (translateModel != null && translateModel.getId() == this.$model.getId()) {
            MainScreenBinding mainScreenBinding = this.owner.this$0.binding;
            k.q.c.i_2.c(mainScreenBinding);
            EditText editText = mainScreenBinding.inputText;
            k.q.c.i_2.d(editText, "binding.edtText");
            editText.setText((CharSequence) null);
        }
        View view = this.owner.this$0.A0();
        k.q.c.i_2.d(view, "requireView()");
        String string = view.getResources().getString(R.string.swipe_delete_undo);
        k.q.c.i_2.d(string, "resources.getString(messageRes)");
        Snackbar snackbar = Snackbar.j(view, string, 0);
        k.q.c.i_2.d(snackbar, "Snackbar.make(this, message, length)");
        AppUtilsKt.setSnackbarAction(snackbar, R.string.undo, null, new UndoClickListener(this), 2);
        SnackbarCallback snackbarCallback = new SnackbarCallback(this);
        // The snackbar's callback list is created lazily, so it may still be null here.
        if (snackbar.m == null) {
            snackbar.m = new ArrayList<>();
        }
        snackbar.m.add(snackbarCallback);
        // Undo restores the model through UndoClickListener; SnackbarCallback clears deletedModel
        // on any event, which ends the undo window.
        snackbar.l();
        return k.l_2.a;
    }
}
