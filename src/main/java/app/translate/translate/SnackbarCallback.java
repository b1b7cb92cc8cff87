/*
 * Snackbar callback that clears the fragment's deletedModel on any dismissal, whatever the event
 * code. After that, the undo click finds nothing to reinsert.
 */
package app.translate.translate;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends Snackbar.Callback {
    public final DeleteUndoAction wrapper;

    public SnackbarCallback(DeleteUndoAction deleteUndoAction) {
        super();
        this.wrapper = deleteUndoAction;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        this.wrapper.owner.fragment.deletedModel = null;
    }
}
