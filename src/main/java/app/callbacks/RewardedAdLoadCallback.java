package app.callbacks;

import com.evdavik.translator.MainActivity;

import p.a.a;

public final class RewardedAdLoadCallback extends d.d.b.b.a.g0.c {
    public final MainActivity activity;

    @Override
    public void a(d.d.b.b.a.m_2 loadAdError) {
        // The loading flag is cleared on both failure and success.
        this.activity.rewardedAdLoading = false;
        // A failed load leaves no ad instance and reports it as unavailable.
        this.activity.rewardedAd = null;
        this.activity.getViewModel().rewardedAdAvailable.k(Boolean.FALSE);
        String error = "domain: " + loadAdError.c + ", code: " + loadAdError.a + ", message: " + loadAdError.b_3;
        a.a("AdManager -> rewarded ad failed loaded.");
        a.a("Failed to load rewarded ad with error " + error);
    }

    @Override
    public void b(Object rewardedAd) {
        d.d.b.b.a.g0.b ad = (d.d.b.b.a.g0.b) rewardedAd;
        this.activity.rewardedAdLoading = false;
        this.activity.rewardedAd = ad;
        a.a("AdManager -> rewarded ad was loaded.");
        // Availability is the inverse of adsPaused, so a loaded ad is not offered while ads are
        // paused.
        this.activity.getViewModel().rewardedAdAvailable.k(!MainActivity.adsPaused);
    }

    public RewardedAdLoadCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
