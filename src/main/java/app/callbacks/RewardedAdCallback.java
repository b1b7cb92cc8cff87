/*
 * Tracks a shown rewarded ad's full-screen lifecycle on the activity: dismissal clears the stored
 * ad and starts loading the next one, a failure to show only clears it, and a successful show is
 * only logged.
 */
package app.callbacks;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        Timber.d("AdManager -> rewarded ad was dismissed.");
        // Cleared before loadRewardedAd, so the field holds no spent ad while the next load runs.
        this.activity.rewardedAd = null;
        this.activity.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Timber.d("AdManager -> rewarded ad failed to show.");
        this.activity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Timber.d("AdManager -> rewarded ad showed fullscreen content.");
    }

    public RewardedAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
