package app.callbacks;

import android.widget.FrameLayout;

import com.evdavik.translator.MainActivity;

import p.a.a;

public final class BannerAdListener extends d.d.b.b.a.c {
    public final FrameLayout bannerContainer;

    @Override
    public void c(d.d.b.b.a.m_2 loadAdError) {
        // 8 is View.GONE, so a failed load removes the container from layout.
        this.bannerContainer.setVisibility(8);
        String error = "domain: " + loadAdError.c + ", code: " + loadAdError.a + ", message: " + loadAdError.b_3;
        a.a("AdManager -> banner ad failed loaded.");
        a.a("Failed to load banner ad with error " + error);
    }

    @Override
    public void f() {
        // 0 is View.VISIBLE; the container shows only after an ad has loaded.
        this.bannerContainer.setVisibility(0);
        a.a("AdManager -> banner ad was loaded.");
    }

    public BannerAdListener(MainActivity activity, FrameLayout bannerContainer) {
        super();
        this.bannerContainer = bannerContainer;
    }
}
