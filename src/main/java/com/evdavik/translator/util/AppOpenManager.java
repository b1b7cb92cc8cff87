package com.evdavik.translator.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evdavik.translator.App;
import com.evdavik.translator.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sldroid.sinhalatranslator_v1.R;

import app.adapter.AppOpenAdCallback;
import app.adapter.InterstitialAdManager;
import app.adapter.SharedPrefs;

import java.util.Date;

import timber.log.Timber;

/**
 * Provides a simpler API for loading and showing app open ads as well as tracking the state of
 * ads shown by this class.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Set only by the load callback and stays null until a load succeeds. A failed load leaves any
     * earlier ad in place.
     */
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public final App application;
    /**
     * While this is true, onStart neither shows an ad nor starts a load.
     */
    public static boolean isShowingAd = false;

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    public static long loadTime = 0;

    /** Registers for activity and process lifecycle callbacks. */
    public AppOpenManager(App myApplication) {
        application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Each call that gets past the freshness check replaces loadCallback with a new one.
     */
    public final void loadAd() {
        // Do not load an ad if a fresh one is already available.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // isAdAvailable measures the four-hour freshness window from this time.
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        String errorMessage = "domain: " + loadAdError.getDomain() + ", code: " + loadAdError.getCode() + ", message: " + loadAdError.getMessage();
                        // A failure is only logged. Nothing retries here; the next onStart that
                        // cannot show an ad calls loadAd again.
                        Timber.d("AdManager -> appOpenAd ad failed loaded.");
                        Timber.d("Failed to load appOpenAd ad with error " + errorMessage);
                    }
                };
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = builder.build();
        String adUnitId = application.getString(R.string.admob_app_open);
        // Load the app open ad with the request and the load callback
        AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Check if an ad exists and was loaded less than four hours ago. */
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 h × 3600 s × 1000 ms. This is always false while appOpenAd is null.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // With the "app_open_ad" preference missing or false, nothing is shown or loaded here.
        if (SharedPrefs.prefs.getBoolean("app_open_ad", false)) {
            Timber.d("isShowingAd: " + (!isShowingAd) + ", isAdAvailable: " + isAdAvailable() + ", isTimePassed(): " + InterstitialAdManager.Companion.shouldShowAd() + ", isAdPaused: " + MainActivity.adsPaused);
            if (!isShowingAd && isAdAvailable() && InterstitialAdManager.Companion
                    .shouldShowAd() && !MainActivity.adsPaused) {
                Timber.d("Will show ad");

                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(this);

                AppOpenAd ad = appOpenAd;
                // The callback is attached before show(activity) runs, so it is already in place when
                // showing starts.
                if (ad != null) ad.setFullScreenContentCallback(fullScreenContentCallback);
                Activity activity = currentActivity;
                // With no tracked activity, the ad is neither shown nor reloaded.
                if (activity != null) {
                    if (ad != null) ad.show(activity);
                }
            } else {
                Timber.d("Can not show ad");
                // loadAd returns at once if a fresh ad is still held, for example when only the
                // pause flag blocked showing.
                loadAd();
            }
        }
        Timber.d("onStart");
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.d("onActivityCreated");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d("onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d("onActivityResumed");
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.d("onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d("onActivityDestroyed");
        // This is cleared when any activity is destroyed, even one other than the tracked one.
        currentActivity = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d("onActivityStarted");
        // Both start and resume update the tracked activity, so it is set before the process
        // ON_START event shows an ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d("onActivityStopped");
    }
}
