package app.notification;

import android.view.View;

import com.evdavik.translator.data.model.NotificationModel;
import com.evdavik.translator.ui.notification.NotificationFragment;

import d.e.a.Coroutines;

import k.Unit;
import k.q.b.Function1;
import k.q.c.Intrinsics;
import k.q.c.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Undo action of the snackbar: stores the removed notification again
 */
public final class NotificationButtonClick extends Lambda implements Function1<View,Unit> {

    /**
     * Snackbar lambda whose fragment holds the removed notification.
     */
    public final ShowUndoSnackbar fragmentHolder;

    @NotNull
    @Override
    public final Unit invoke(@NotNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NotificationFragment fragment = fragmentHolder.holder.fragment;
        NotificationModel modal = fragment.selectedNotification;
        // If the selection was already cleared, undo does nothing.
        if (modal != null) {
            NotificationViewModel viewModel = fragment.notificationViewModel;
            // Throws if the fragment's notificationViewModel has not been assigned yet.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationViewModel");
                throw null;
            }
            // On success the selection is cleared, so a later click cannot insert the same
            // notification twice.
            ClearNotificationOnSuccess onSuccess = new ClearNotificationOnSuccess(fragment);
            Intrinsics.checkNotNullParameter(modal, "notificationModel");
            Intrinsics.checkNotNullParameter(onSuccess, "OnSuccess");
            // Insert runs in the view model's scope and is cancelled if the view model is cleared
            // first.
            Coroutines.launch(viewModel.scope, null, null,
                    new InsertNotificationBlock(viewModel, onSuccess, modal, null), 3, null);
        }
        return Unit.INSTANCE;
    }

    public NotificationButtonClick(ShowUndoSnackbar fragmentHolder) {
        super(1);
        this.fragmentHolder = fragmentHolder;
    }
}
