/*
 * Logs a failed task's exception through Timber at error level; one shared, stateless instance
 * serves every caller.
 */
package app.language;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Logs the exception of a failed task
 */
public final class OnTaskFailureListener implements OnFailureListener {

    public static final OnTaskFailureListener INSTANCE = new OnTaskFailureListener();

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it);
    }

}
