package app.callbacks;

import android.widget.FrameLayout;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import timber.log.Timber;

public final class BannerAdListener extends AdListener {
    public final FrameLayout bannerContainer;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // 8 is View.GONE, so a failed load removes the container from layout.
        this.bannerContainer.setVisibility(8);
        String error = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
        Timber.d("AdManager -> banner ad failed loaded.");
        Timber.d("Failed to load banner ad with error " + error);
    }

    @Override
    public void onAdLoaded() {
        // 0 is View.VISIBLE; the container shows only after an ad has loaded.
        this.bannerContainer.setVisibility(0);
        Timber.d("AdManager -> banner ad was loaded.");
    }

    public BannerAdListener(MainActivity activity, FrameLayout bannerContainer) {
        super();
        this.bannerContainer = bannerContainer;
    }
}
