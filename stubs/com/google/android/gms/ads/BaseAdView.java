// Stands in for play-services-ads' com.google.android.gms.ads.BaseAdView (a banner view that loads one ad per request).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Rather than fetching an ad as the SDK does, this stub shows a gray "Test Ad" label sized
        // as dp times density, so BANNER at density 2 is 640x100 px.
        StubAds.post(() -> {
            if (adUnitId == null || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(1, "The ad size and ad unit ID must be set before loadAd is called.", "com.google.android.gms.ads"));
                }
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(label, new LayoutParams(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
