package app.language;

/**
 * Shared stateless failure listener; every exception it receives goes straight to Timber.e.
 */
public final class ErrorLogListener implements com.google.android.gms.tasks.OnFailureListener {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void onFailure(Exception it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        timber.log.Timber.e(it);
    }
}
