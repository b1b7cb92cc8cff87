package app.notification;

import com.evdavik.translator.ui.notification.NotificationFragment;

import k.Unit;
import k.q.b.Function1;
import k.q.c.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Success callback of the undo insert. The Long result is ignored; only the fragment's selection
 * is cleared.
 */
public final class ClearNotificationOnSuccess extends Lambda implements Function1<Long,Unit> {

    public final NotificationFragment fragment;

    @NotNull
    @Override
    public final Unit invoke(Long it) {
        it.longValue();
        this.fragment.selectedNotification = null;
        return Unit.INSTANCE;
    }

    public ClearNotificationOnSuccess(NotificationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
