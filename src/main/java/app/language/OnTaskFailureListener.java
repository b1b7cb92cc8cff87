package app.language;

import d.d.b.b.m.OnFailureListener;

import k.q.c.Intrinsics;

import p.a.a.Timber;

/**
 * Logs the exception of a failed task
 */
public final class OnTaskFailureListener implements OnFailureListener {

    /**
     * Stateless, so one shared instance serves every task.
     */
    public static final OnTaskFailureListener INSTANCE = new OnTaskFailureListener();

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only logs; no state is changed on failure.
        Timber.e(it);
    }

}
