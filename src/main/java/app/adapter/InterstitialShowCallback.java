package app.adapter;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import timber.log.Timber;

public final class InterstitialShowCallback extends FullScreenContentCallback {

  public final InterstitialAdManager manager;
  public final FragmentActivity activity;

  public InterstitialShowCallback(InterstitialAdManager manager, FragmentActivity activity) {
    this.manager = manager;
    this.activity = activity;
  }

  /**
   * Method called on dismiss ad full screen content.
   */
  @Override
  public void onAdDismissedFullScreenContent() {
    Timber.d("AdManager -> interstitial ad was dismissed.");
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
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // After a failed show the ad is dropped, but no reload starts and lastShownTime is unchanged.
    Timber.d("AdManager -> interstitial ad failed to show.");
    // Set the ad reference to null so the ad is not shown again.
    this.manager.interstitialAd = null;
  }

  /**
   * Method called when ad showed the full screen content.
   */
  @Override
  public void onAdShowedFullScreenContent() {
    Timber.d("AdManager -> interstitial ad showed fullscreen content.");
  }
}
