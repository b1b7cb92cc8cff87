package app.callbacks;

import com.evdavik.translator.MainActivity;

import p.a.a;

public final class RewardedAdCallback extends d.d.b.b.a.l_2 {
    public final MainActivity activity;

    @Override
    public void a() {
        a.a("AdManager -> rewarded ad was dismissed.");
        // Dismissal clears the ad and immediately loads a replacement.
        this.activity.rewardedAd = null;
        this.activity.loadRewardedAd();
    }

    @Override
    public void b(d.d.b.b.a.a adError) {
        a.a("AdManager -> rewarded ad failed to show.");
        // A failed show only clears the ad; no reload starts here.
        this.activity.rewardedAd = null;
    }

    @Override
    public void c() {
        a.a("AdManager -> rewarded ad showed fullscreen content.");
    }

    public RewardedAdCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
