package app.adapter;

import p.a.a;

public final class InterstitialShowCallback extends d.d.b.b.a.l_2 {

  public final InterstitialAdManager manager;
  public final h.m.b.e_2 activity;

  public InterstitialShowCallback(InterstitialAdManager manager, h.m.b.e_2 activity) {
    this.manager = manager;
    this.activity = activity;
  }

  /**
   * Method called on dismiss ad full screen content.
   */
  @Override
  public void a() {
    a.a("AdManager -> interstitial ad was dismissed.");
    // Set the ad reference to null so the ad is not shown a second time.
    InterstitialAdManager.lastShownTime = System.currentTimeMillis();
    this.manager.interstitialAd = null;
    // The reload comes after the ad is cleared, because loadAd skips requests while an ad is held.
    this.manager.loadAd(this.activity);
  }

  /**
   * Method called when ad fails to show.
   */
  @Override
  public void b(d.d.b.b.a.a adError) {
    // After a failed show the ad is dropped, but no reload starts and lastShownTime is unchanged.
    a.a("AdManager -> interstitial ad failed to show.");
    // Set the ad reference to null so the ad is not shown again.
    this.manager.interstitialAd = null;
  }

  /**
   * Method called when ad showed the full screen content.
   */
  @Override
  public void c() {
    a.a("AdManager -> interstitial ad showed fullscreen content.");
  }
}
