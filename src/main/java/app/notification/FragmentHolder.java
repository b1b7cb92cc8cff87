package app.notification;

import com.evdavik.translator.ui.notification.NotificationFragment;

/**
 * Holds the notification screen whose swiped notification the undo snackbar restores.
 */
public final class FragmentHolder {

    public final NotificationFragment fragment;

    public FragmentHolder(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
