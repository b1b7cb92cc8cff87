/*
 * Clears the fragment's selected notification when the undo snackbar is dismissed, whatever the
 * dismiss event, which ends the window in which undo can restore it.
 */
package app.notification;

import com.google.android.material.snackbar.Snackbar;

import org.jetbrains.annotations.Nullable;

/**
 * Clears the selected notification once the undo snackbar is dismissed
 */
public final class SnackbarUndoCallback extends Snackbar.Callback {

    public final ShowUndoSnackbar showUndoSnackbar;

    @Override
    public void onDismissed(@Nullable Snackbar transientBottomBar, int event) {
        this.showUndoSnackbar.holder.fragment.selectedNotification = null;
    }

    public SnackbarUndoCallback(ShowUndoSnackbar showUndoSnackbar) {
        this.showUndoSnackbar = showUndoSnackbar;
    }

}
