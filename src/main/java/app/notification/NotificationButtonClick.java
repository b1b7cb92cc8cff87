/*
 * Handles a tap on the snackbar's undo action by inserting again the notification the fragment
 * still holds as selected. The insert runs as a coroutine in the notification ViewModel's scope.
 * On success, the selection is cleared through ClearNotificationOnSuccess.
 */
package app.notification;

import android.view.View;

import com.evdavik.translator.data.model.NotificationModel;
import com.evdavik.translator.ui.notification.NotificationFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Undo action of the snackbar: stores the removed notification again
 */
public final class NotificationButtonClick extends Lambda<Unit> implements Function1<View,Unit> {

    public final ShowUndoSnackbar showUndoSnackbar;

    @NotNull
    @Override
    public final Unit invoke(@NotNull View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NotificationFragment fragment = showUndoSnackbar.holder.fragment;
        NotificationModel model = fragment.selectedNotification;
        // With no selection, the tap does nothing, for example when the selection has already been
        // cleared.
        if (model != null) {
            NotificationViewModel viewModel = fragment.notificationViewModel;
            // Reading the ViewModel before the fragment has set it throws
            // UninitializedPropertyAccessException instead of returning null.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationViewModel");
                throw null;
            }
            ClearNotificationOnSuccess onSuccess = new ClearNotificationOnSuccess(fragment);
            Intrinsics.checkNotNullParameter(model, "notificationModel");
            Intrinsics.checkNotNullParameter(onSuccess, "OnSuccess");
            // Launching in the ViewModel's scope ties the insert to that ViewModel, so clearing it
            // cancels an insert still in progress.
            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> InsertNotificationKt.insertNotification(viewModel, model, onSuccess, continuation));
        }
        return Unit.INSTANCE;
    }

    public NotificationButtonClick(ShowUndoSnackbar showUndoSnackbar) {
        super(1);
        this.showUndoSnackbar = showUndoSnackbar;
    }
}
