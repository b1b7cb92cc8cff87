/*
 * Keeps at most one loaded interstitial ad in a single shared manager and shows it on request.
 * loadAd starts a request only when nothing is loading and no ad is held. It sets isLoading until
 * InterstitialLoadCallback stores the ad or clears the flag on failure. showAd hands the held ad
 * to InterstitialShowCallback, which records lastShownTime and reloads after dismissal.
 * Companion.shouldShowAd compares the seconds since lastShownTime with an interval from
 * SharedPrefs, so SharedPrefs.prefs must be set before it is called.
 */
package app.adapter;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.sldroid.sinhalatranslator_v1.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class InterstitialAdManager {

  public static final Companion Companion = new Companion(null);

  /**
   * Epoch milliseconds when the last interstitial or app-open ad was dismissed. It starts at 0, so
   * the first shouldShowAd check passes.
   */
  public static long lastShownTime;
  /**
   * Written only inside getInstance under the Companion lock.
   */
  public static volatile InterstitialAdManager instance;

  public InterstitialAd interstitialAd;

  public boolean isLoading;

  public final void loadAd(FragmentActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Prevents duplicate requests: a call made while a load is running or an ad is held does
    // nothing.
    if (!this.isLoading && this.interstitialAd == null) {
      this.isLoading = true;
      final String adUnitId = activity.getString(R.string.admob_interstitial);
      Intrinsics.checkNotNullExpressionValue(adUnitId, "if (BuildConfig.DEBUG) {\u2026b_interstitial)\n        }");
      final AdRequest.Builder requestBuilder = new AdRequest.Builder();
      InterstitialAd.load(activity, adUnitId, requestBuilder.build(), new InterstitialLoadCallback(this));
    }
  }

  /**
   * Shows the held ad with InterstitialShowCallback, which clears it and loads the next one. With
   * no ad held, a load starts instead.
   */
  public final void showAd(FragmentActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    final InterstitialAd ad = this.interstitialAd;
    if (ad != null) {
      ad.setFullScreenContentCallback(new InterstitialShowCallback(this, activity));
      ad.show(activity);
    } else {
      loadAd(activity);
    }
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * Takes the Companion lock on every call. The first call creates the instance, and later calls
     * return that same one.
     */
    public final InterstitialAdManager getInstance() {
      InterstitialAdManager manager;
      synchronized (this) {
        manager = InterstitialAdManager.instance;
        if (manager == null) {
          manager = new InterstitialAdManager();
          InterstitialAdManager.instance = manager;
        }
      }
      return manager;
    }

    public final boolean shouldShowAd() {
      final SharedPreferences prefs = SharedPrefs.prefs;
      if (prefs == null) {
        // This helper always throws when prefs was never assigned, so the following throw is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
      }
      // The interval is in seconds and defaults to 15 when the key is unset.
      final int interval = prefs.getInt("interstitial_ad_interval", 15);
      final long elapsed = System.currentTimeMillis() - InterstitialAdManager.lastShownTime;
      Timber.d(elapsed + " = " + System.currentTimeMillis() + " - " + InterstitialAdManager.lastShownTime);
      final long seconds = elapsed / 1000L;
      Timber.d("SECOND -> " + seconds + "  >= " + interval);
      // Example: with interval 15, an elapsed time of 14 999 ms becomes 14 s, so the result is
      // false. An elapsed time of 15 000 ms gives 15, so it is true. Integer division drops the
      // remainder.
      return seconds >= interval;
    }

  }
}
