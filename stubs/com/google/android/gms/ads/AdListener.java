// Stands in for play-services-ads' com.google.android.gms.ads.AdListener (banner and native ad load events).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
