package app.translate.translate;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends Snackbar.b {
    public final DeleteUndoAction wrapper;

    public SnackbarCallback(DeleteUndoAction deleteUndoAction) {
        super();
        this.wrapper = deleteUndoAction;
    }

    @Override
    public void a(Object obj, int event) {
        Snackbar snackbar = (Snackbar) obj;
        this.wrapper.owner.this$0.deletedModel = null;
    }
}
