// Stands in for play-services-ads' com.google.android.gms.ads.nativead.NativeAd (the assets of one native ad).
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;
    private final String headline;
    private final String body;
    private boolean destroyed;

    /**
     * Unlike the SDK's abstract NativeAd, this stub is built directly with given text.
     */
    public NativeAd(String adUnitId, String headline, String body) {
        this.adUnitId = adUnitId;
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return destroyed ? null : headline;
    }

    public String getBody() {
        return destroyed ? null : body;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
