/*
 * Callback run after a removed notification is stored again: it clears the fragment's selected
 * notification, so a later undo has nothing to restore.
 */
package app.notification;

import com.evdavik.translator.ui.notification.NotificationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ClearNotificationOnSuccess extends Lambda<Unit> implements Function1<Long,Unit> {

    public final NotificationFragment fragment;

    @NotNull
    @Override
    public final Unit invoke(Long id) {
        this.fragment.selectedNotification = null;
        return Unit.INSTANCE;
    }

    public ClearNotificationOnSuccess(NotificationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
