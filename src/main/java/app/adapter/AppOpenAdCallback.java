package app.adapter;

import com.evdavik.translator.util.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdCallback extends FullScreenContentCallback {

  public final AppOpenManager appOpenManager;

  public AppOpenAdCallback(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  /**
   * Method called on dismiss ad full screen content.
   */
  @Override
  public void onAdDismissedFullScreenContent() {
    // Drop the shown ad and load the next one.
    this.appOpenManager.appOpenAd = null;
    // The ad is cleared and the flag reset before loadAd, so the next app-open ad can load and
    // show.
    AppOpenManager.isShowingAd = false;
    this.appOpenManager.loadAd();
    // This shares the interstitial timestamp, so a dismissed app-open ad also restarts the wait
    // that shouldShowAd measures.
    InterstitialAdManager.lastShownTime = System.currentTimeMillis();
  }

  /**
   * Method called when ad fails to show.
   */
  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // A failed show leaves isShowingAd and the current ad untouched.
    Intrinsics.checkNotNullParameter(adError, "adError");
  }

  /**
   * Method called when ad showed the full screen content.
   */
  @Override
  public void onAdShowedFullScreenContent() {
    // Called when fullscreen content is shown.
    AppOpenManager.isShowingAd = true;
  }
}
