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

    public static AdError alreadyShown() {
        return new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads");
    }
}
