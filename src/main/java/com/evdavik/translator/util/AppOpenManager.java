package com.evdavik.translator.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.evdavik.translator.App;
import com.evdavik.translator.MainActivity;
import com.sldroid.sinhalatranslator_v1.R;

import app.adapter.AppOpenAdCallback;
import app.adapter.InterstitialAdManager;
import app.adapter.SharedPrefs;
import d.d.b.b.a.v.a;
import d.d.b.b.e.k_2;
import d.d.b.b.h.a.co2;
import d.d.b.b.h.a.cu2;
import d.d.b.b.h.a.j1;
import d.d.b.b.h.a.jd;
import d.d.b.b.h.a.k1;
import d.d.b.b.h.a.ku2;
import d.d.b.b.h.a.ru2;
import d.d.b.b.h.a.tu2;
import d.d.b.b.h.a.u;
import d.d.b.b.h.a.ut2;
import d.d.b.b.h.a.vt2;

import h.p.h_2;
import h.p.m_2;
import h.p.x;
import h.p.y;

import java.util.Date;

/**
 * Provides a simpler API for loading and showing app open ads as well as tracking the state of
 * ads shown by this class.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, m_2 {
    /**
     * Set only by the load callback and stays null until a load succeeds. A failed load leaves any
     * earlier ad in place.
     */
    public a appOpenAd;
    public a.a_2 loadCallback;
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
        y.n.k.a(this);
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
                new a.a_2() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void b(Object ad) {
                        a castedAd = (a) ad;
                        appOpenAd = castedAd;
                        // isAdAvailable measures the four-hour freshness window from this time.
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void a(d.d.b.b.a.m_2 loadAdError) {
                        String errorMessage = "domain: " + loadAdError.c + ", code: " + loadAdError.a + ", message: " + loadAdError.b_3;
                        // A failure is only logged. Nothing retries here; the next onStart that
                        // cannot show an ad calls loadAd again.
                        p.a.a.a("AdManager -> appOpenAd ad failed loaded.");
                        p.a.a.a("Failed to load appOpenAd ad with error " + errorMessage);
                    }
                };
        j1 build = new j1();
        build.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        k1 request = new k1(build);
        String adUnitId = application.getString(R.string.admob_app_open);
        k_2.i(application, "Context cannot be null.");
        k_2.i(adUnitId, "adUnitId cannot be null.");
        jd adapterCreator = new jd();
        ut2 requestConverter = ut2.a;
        // Load the app open ad with the request and the load callback
        try {
            if (false) {
                throw (RemoteException) null;
            }
            vt2 sizeParcel = vt2.X0();
            ru2 clientBroker = tu2.g.b;
            u adManager = (u) new ku2(clientBroker, application, sizeParcel, adUnitId, adapterCreator).d(application, false);
            cu2 orientation = new cu2(1);
            // If no manager is created, no request is sent and neither callback ever runs.
            if (adManager != null) {
                adManager.l1(orientation);
                adManager.d2(new co2(loadCallback, adUnitId));
                adManager.c0(requestConverter.a(application, request));
            }
        } catch (RemoteException e) {
            // The exception is logged and swallowed, so loadAd returns normally without an ad.
            k_2.h4("#007 Could not call remote method.", e);
        }
    }

    /** Check if an ad exists and was loaded less than four hours ago. */
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 h × 3600 s × 1000 ms. This is always false while appOpenAd is null.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @x(h_2.a.ON_START)
    public final void onStart() {
        // With the "app_open_ad" preference missing or false, nothing is shown or loaded here.
        if (SharedPrefs.prefs.getBoolean("app_open_ad", false)) {
            p.a.a.a("isShowingAd: " + (!isShowingAd) + ", isAdAvailable: " + isAdAvailable() + ", isTimePassed(): " + InterstitialAdManager.Companion.shouldShowAd() + ", isAdPaused: " + MainActivity.adsPaused);
            if (!isShowingAd && isAdAvailable() && InterstitialAdManager.Companion
                    .shouldShowAd() && !MainActivity.adsPaused) {
                p.a.a.a("Will show ad");

                AppOpenAdCallback fullScreenContentCallback =
                        new AppOpenAdCallback(this);

                a ad = appOpenAd;
                // The callback is attached before b(activity) runs, so it is already in place when
                // showing starts.
                if (ad != null) ad.a(fullScreenContentCallback);
                Activity activity = currentActivity;
                // With no tracked activity, the ad is neither shown nor reloaded.
                if (activity != null) {
                    a ad2 = appOpenAd;
                    if (ad2 != null) ad2.b(activity);
                }
            } else {
                p.a.a.a("Can not show ad");
                // loadAd returns at once if a fresh ad is still held, for example when only the
                // pause flag blocked showing.
                loadAd();
            }
        }
        p.a.a.a("onStart");
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        p.a.a.a("onActivityCreated");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        p.a.a.a("onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        p.a.a.a("onActivityResumed");
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        p.a.a.a("onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        p.a.a.a("onActivityDestroyed");
        // This is cleared when any activity is destroyed, even one other than the tracked one.
        currentActivity = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        p.a.a.a("onActivityStarted");
        // Both start and resume update the tracked activity, so it is set before the process
        // ON_START event shows an ad.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        p.a.a.a("onActivityStopped");
    }
}
