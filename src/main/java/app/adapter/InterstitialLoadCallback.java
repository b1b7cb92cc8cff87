/*
 * Receives the result of a load started by InterstitialAdManager.loadAd and writes it back into
 * that manager. Both outcomes clear isLoading so a later loadAd can start again. Success stores
 * the ad for showAd. Failure leaves no ad held and only logs the error's domain, code and message.
 */
package app.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

  public final InterstitialAdManager manager;

  public InterstitialLoadCallback(InterstitialAdManager manager) {
    this.manager = manager;
  }

  /**
   * Method called when ad failed to load.
   */
  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    // Without clearing the flag here, every later loadAd call would be skipped and no ad would
    // ever load again.
    this.manager.isLoading = false;
    this.manager.interstitialAd = null;
    String error = "domain: " + loadAdError.getDomain() + ", " +
        "code: " + loadAdError.getCode() + ", " +
        "message: " + loadAdError.getMessage();
    Timber.d("AdManager -> interstitial ad failed loaded.");
    Timber.d("Failed to load interstitial ad with error " + error);
  }

  /**
   * Method called when ad got loaded.
   */
  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
    Timber.d("AdManager -> interstitial ad was loaded.");
    this.manager.interstitialAd = interstitialAd;
    this.manager.isLoading = false;
  }
}
