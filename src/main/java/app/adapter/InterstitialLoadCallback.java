package app.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends d.d.b.b.a.b0.b {

  public final InterstitialAdManager manager;

  public InterstitialLoadCallback(InterstitialAdManager manager) {
    this.manager = manager;
  }

  /**
   * Method called when ad failed to load.
   */
  @Override
  public void a(d.d.b.b.a.m_2 loadAdError) {
    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    // Clearing isLoading lets a later loadAd call retry. Nothing retries from here.
    this.manager.isLoading = false;
    this.manager.interstitialAd = null;
    String error = "domain: " + loadAdError.c + ", " +
        "code: " + loadAdError.a + ", " +
        "message: " + loadAdError.b_3;
    p.a.a.a("AdManager -> interstitial ad failed loaded.");
    p.a.a.a("Failed to load interstitial ad with error " + error);
  }

  /**
   * Method called when ad got loaded.
   */
  @Override
  public void b(Object loaded) {
    d.d.b.b.a.b0.a interstitialAd = (d.d.b.b.a.b0.a) loaded;
    Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
    p.a.a.a("AdManager -> interstitial ad was loaded.");
    // Holding the ad makes loadAd skip new requests until a show callback clears it.
    this.manager.interstitialAd = interstitialAd;
    this.manager.isLoading = false;
  }
}
