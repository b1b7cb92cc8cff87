/*
 * Robolectric tests of MainActivity's banner, interstitial, reward pause, stored config values,
 * in-app update and review flows. setUp clears the static ad and pause state, starts the
 * host.Device servers and signs the application, so each test starts from the same state. start
 * sets up an activity and drains the main looper; set writes a private MainActivity field by
 * reflection, letting the Play Core testing fakes replace the real managers between building the
 * activity and setting it up.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.sldroid.sinhalatranslator_v1.R;

import java.lang.reflect.Field;
import java.time.Duration;

import app.adapter.InterstitialAdManager;
import app.adapter.SharedPrefs;
import host.Device;
import kotlin.LazyKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsAndServicesTest {

    @Before
    public void setUp() throws Exception {
        // The app's statics outlive one test's application.
        InterstitialAdManager.instance = null;
        InterstitialAdManager.lastShownTime = 0;
        MainActivity.adsPaused = false;
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
    }

    private static MainActivity start(ActivityController<MainActivity> controller) {
        // setup() runs the activity through create, start and resume.
        MainActivity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on MainActivity itself, not inherited ones.
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void bannerInterstitialRewardAndRemoteConfig() {
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class));
        View banner = activity.findViewById(R.id.frameContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Setup has already stored these: a 60000 ms ad pause, a 3-navigation interval and the
        // privacy address.
        assertEquals(60000L, SharedPrefs.prefs.getLong("ads_pause_time", 0));
        assertEquals(3, SharedPrefs.prefs.getInt("nav_interval", 0));
        assertEquals("https://www.example.com/privacy", SharedPrefs.prefs.getString("privacy_url", null));

        // The start is the first navigation; the third shows the interstitial.
        NavigationView nav = activity.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.favouriteFragment, 0);
        ShadowLooper.idleMainLooper();
        // Two navigations so far, the start and the favourites screen, so no interstitial yet.
        assertEquals(0, InterstitialAdManager.lastShownTime);
        nav.getMenu().performIdentifierAction(R.id.notificationFragment, 0);
        ShadowLooper.idleMainLooper();
        long shown = InterstitialAdManager.lastShownTime;
        assertTrue(shown > 0);
        assertTrue(InterstitialAdManager.Companion.getInstance().interstitialAd != null);
        // Three more navigations inside the interval show nothing.
        nav.getMenu().performIdentifierAction(R.id.translateFragment, 0);
        nav.getMenu().performIdentifierAction(R.id.favouriteFragment, 0);
        nav.getMenu().performIdentifierAction(R.id.notificationFragment, 0);
        ShadowLooper.idleMainLooper();
        // Unchanged time: none of these three showed an ad.
        assertEquals(shown, InterstitialAdManager.lastShownTime);

        shadowOf(activity).clickMenuItem(R.id.action_reward);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the reward dialog starts the pause.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainActivity.adsPaused);
        assertEquals(View.GONE, banner.getVisibility());
        // At 59000 ms the 60000 ms pause still holds; one more second ends it and the banner
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59000));
        assertTrue(MainActivity.adsPaused);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(MainActivity.adsPaused);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void updateAndReviewFlowsEndInTheirListeners() throws Exception {
        // A review is due; the store answers with the testing fakes.
        SharedPrefs.putLong("review_date", 1L);
        // Built but not set up, so the fakes are in place before onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        FakeAppUpdateManager updates = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Reports an update with version code 2.
        updates.setUpdateAvailable(2);
        set(controller.get(), "appUpdateManager", updates);
        set(controller.get(), "reviewManager", LazyKt.lazyOf(new FakeReviewManager(RuntimeEnvironment.getApplication())));
        MainActivity activity = start(controller);
        long now = System.currentTimeMillis();
        // The review flow pushed the next review date more than two days ahead.
        assertTrue(SharedPrefs.prefs.getLong("review_date", 0) > now + Duration.ofDays(2).toMillis());

        // The flexible flow starts; once downloaded, the snackbar's action completes the update.
        assertTrue(updates.isConfirmationDialogVisible());
        // The fake runs the flexible flow step by step: accept, download start, download finish.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        ShadowLooper.idleMainLooper();
        View action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertTrue(action.isShown());
        action.performClick();
        // The snackbar's action completed the update, which shows the install splash screen.
        assertTrue(updates.isInstallSplashScreenVisible());
        updates.installCompletes();

        // Without a store the review request fails; the next review is still scheduled.
        controller.pause().stop().destroy();
        SharedPrefs.putLong("review_date", 1L);
        // A new activity with its own managers, none of them fakes, is where the review request
        // fails.
        start(Robolectric.buildActivity(MainActivity.class));
        // Even after the failure, the next review date lies more than two days ahead.
        assertTrue(SharedPrefs.prefs.getLong("review_date", 0) > now + Duration.ofDays(2).toMillis());
    }
}
