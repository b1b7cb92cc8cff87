/*
 * Stateless failure listener for Play services tasks that sends each exception to Timber.e. The
 * one shared instance can be attached to any number of tasks.
 */
package app.translate.translate;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ExceptionLogListener implements OnFailureListener {
    /**
     * Shared stateless instance; each failure exception goes straight to Timber.e.
     */
    public static final ExceptionLogListener INSTANCE = new ExceptionLogListener();

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Timber.e(exception);
    }
}
