package app.callbacks;

import com.evdavik.translator.MainActivity;

/**
 * Holds the activity for UpdateStateListener, so the listener reaches it without holding it
 * directly.
 */
public final class ActivityOwner {
    public final MainActivity activity;

    public ActivityOwner(MainActivity activity) {
        this.activity = activity;
    }
}
