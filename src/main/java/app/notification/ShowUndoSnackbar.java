/*
 * Called after a notification is deleted: shows a long-duration snackbar with an undo action on
 * the fragment's view. The action inserts the selected notification again through
 * NotificationButtonClick. SnackbarUndoCallback clears that selection when the snackbar goes away.
 */
package app.notification;

import android.view.View;

import com.evdavik.translator.ui.notification.NotificationFragment;
import com.google.android.material.snackbar.Snackbar;
import com.sldroid.sinhalatranslator_v1.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a snackbar with an undo action after a notification was swiped away
 */
public final class ShowUndoSnackbar extends Lambda<Unit> implements Function1<Integer,Unit> {

    public final FragmentHolder holder;

    @NotNull
    @Override
    public final Unit invoke(Integer deletedCount) {
        // requireView throws IllegalStateException if the fragment has no view, for instance when
        // this runs after the view was destroyed.
        View view = holder.fragment.requireView();
        Intrinsics.checkNotNullExpressionValue(view, "requireView()");
        String message = view.getResources().getString(R.string.swipe_delete_undo);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(messageRes)");
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        Intrinsics.checkNotNullExpressionValue(snackbar, "Snackbar.make(this, message, length)");
        // The action and the dismiss callback are attached before show, so neither can miss an
        // event.
        AppUtilsKt.setSnackbarAction(snackbar, R.string.undo,
                null,
                new NotificationButtonClick(this));
        snackbar.addCallback(new SnackbarUndoCallback(this));
        snackbar.show();
        return Unit.INSTANCE;
    }

    public ShowUndoSnackbar(NotificationFragment fragment) {
        super(1);
        this.holder = new FragmentHolder(fragment);
    }
}
