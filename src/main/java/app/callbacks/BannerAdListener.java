/*
 * Shows or hides a banner container depending on whether the ad load succeeds, and logs each
 * outcome through Timber.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;

public final class BannerAdListener extends AdListener {
    public final FrameLayout bannerContainer;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load removes the container from layout.
        this.bannerContainer.setVisibility(View.GONE);
        // Joins the error's domain, code and message into one line, e.g. "domain: D, code: 3,
        // message: M", so that one debug entry holds all three.
        String error = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
        Timber.d("AdManager -> banner ad failed loaded.");
        Timber.d("Failed to load banner ad with error " + error);
    }

    @Override
    public void onAdLoaded() {
        // The container shows only after an ad has loaded.
        this.bannerContainer.setVisibility(View.VISIBLE);
        Timber.d("AdManager -> banner ad was loaded.");
    }

    /**
     * Only the container is kept; the activity argument is not stored.
     */
    public BannerAdListener(MainActivity activity, FrameLayout bannerContainer) {
        super();
        this.bannerContainer = bannerContainer;
    }
}
