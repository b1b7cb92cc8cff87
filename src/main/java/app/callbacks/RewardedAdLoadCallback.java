/*
 * Receives rewarded ad load results. On both paths it clears the activity's loading flag, stores
 * or clears the ad, and publishes availability to the view model's rewardedAdAvailable value.
 */
package app.callbacks;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import timber.log.Timber;

public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final MainActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.rewardedAdLoading = false;
        this.activity.rewardedAd = null;
        // A failed load always reports the ad as unavailable, whatever the pause state.
        this.activity.getViewModel().rewardedAdAvailable.setValue(Boolean.FALSE);
        String error = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
        Timber.d("AdManager -> rewarded ad failed loaded.");
        Timber.d("Failed to load rewarded ad with error " + error);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        this.activity.rewardedAdLoading = false;
        this.activity.rewardedAd = ad;
        Timber.d("AdManager -> rewarded ad was loaded.");
        // Availability is the inverse of the static adsPaused flag. An ad that loads while ads are
        // paused is kept in rewardedAd but reported as unavailable.
        this.activity.getViewModel().rewardedAdAvailable.setValue(!MainActivity.adsPaused);
    }

    public RewardedAdLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
