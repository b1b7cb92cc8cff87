// Stands in for play-services-ads' delivery: every request is answered on the main looper, as the SDK does, with a test ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StubAds {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StubAds() {
    }

    public static void post(Runnable action) {
        MAIN.post(action);
    }

    /** Shows a full-screen ad once: showed, the reward if any, dismissed; a second show fails. */
    public static boolean show(boolean shown, FullScreenContentCallback callback, Runnable reward) {
        if (shown) {
            post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            });
            return true;
        }
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        if (reward != null) post(reward);
        post(() -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        return true;
    }
}
