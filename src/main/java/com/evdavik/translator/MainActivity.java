/*
 * Builds the drawer, toolbar and navigation host on creation, then ties the ads to navigation and
 * to the rewarded offer, starts remote config and the messaging topic subscription, and on a fresh
 * start checks for an update and the review date. Each destination change goes through
 * showInterstitialAd, which counts it. The view model's rewardedAdHidden value drives adsPaused,
 * the banner's visibility and the reward menu item, and the menu is rebuilt whenever that value or
 * the rewarded availability changes. The rewarded and native ads are held in fields that the load
 * callbacks fill and the dialog reads.
 */
package com.evdavik.translator;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sldroid.sinhalatranslator_v1.R;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.adapter.InterstitialAdManager;
import app.adapter.SharedPrefs;
import app.binding.DrawerNavBinding;
import app.callbacks.ActivityOwner;
import app.callbacks.AlwaysFalseSupplier;
import app.callbacks.AppUpdateResultListener;
import app.callbacks.BannerLayoutListener;
import app.callbacks.ClickActionListener;
import app.callbacks.DialogDismissListener;
import app.callbacks.ImageScaleHierarchyListener;
import app.callbacks.RemoteConfigListener;
import app.callbacks.ReviewRequestListener;
import app.callbacks.RewardedAdCallback;
import app.callbacks.RewardedAdListener;
import app.callbacks.RewardedAdLoadCallback;
import app.callbacks.SubscribeResultListener;
import app.callbacks.UpdateStateListener;
import app.ui.locale.LocaleHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

import timber.log.Timber;

/**
 * Hosts every screen in a drawer layout with a toolbar, a banner frame and the navigation host,
 * and holds the app's services: ads, remote config, in-app update and review, and the messaging
 * topic.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * While true (after a rewarded ad was watched, for the pause time), no interstitial, app open
     * ad or banner shows.
     */
    public static boolean adsPaused = false;

    /**
     * Topic that every start subscribes to; the same name goes to SubscribeResultListener along
     * with the result.
     */
    public static final String TOPIC = "all";

    public FirebaseRemoteConfig remoteConfig;
    /**
     * How many navigations make one interstitial turn; read from preferences in onCreate with 3 as
     * fallback, and 0 or less turns the navigation interstitial off.
     */
    public int navInterval;
    /**
     * The loaded rewarded ad, or null; the reward menu item shows only while it is set and ads are
     * not paused.
     */
    public RewardedAd rewardedAd;
    /**
     * Set by loadRewardedAd before it requests an ad, so a second call while this is true starts
     * no other request.
     */
    public boolean rewardedAdLoading;
    /**
     * Last native ad loaded, shown inside the rewarded dialog; it is destroyed when replaced and
     * in onDestroy.
     */
    public NativeAd nativeAd;

    /**
     * Created on first use and holds the activity only through ActivityOwner.
     */
    public final Lazy<InstallStateUpdatedListener> installHelper = LazyKt.lazy(() -> new UpdateStateListener(new ActivityOwner(this)));
    /**
     * Created on first use; only a fresh start on or after the stored review date asks it for a
     * flow.
     */
    public final Lazy<ReviewManager> reviewManager = LazyKt.lazy(() -> ReviewManagerFactory.create(this));

    private AppUpdateManager appUpdateManager;
    private MainViewModel viewModel;
    private DrawerNavBinding binding;
    private NavController navController;
    private AppBarConfiguration appBarConfiguration;
    /**
     * Navigations counted by this instance; it starts again at 0 whenever the activity is
     * recreated.
     */
    private int navCount;

    /**
     * Holds what decides the rewarded offer and the ad pause across configuration changes.
     */
    public static final class MainViewModel extends ViewModel {
        /**
         * Observed in onCreate: true pauses ads and hides the banner, while null or false shows
         * them.
         */
        public final MutableLiveData<Boolean> rewardedAdHidden = new MutableLiveData<>();
        /**
         * Its value is not read; any change only rebuilds the menu.
         */
        public final MutableLiveData<Boolean> rewardedAdAvailable = new MutableLiveData<>();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The language picked on the settings screen, applied again whenever the activity is made.
        String language = SharedPrefs.prefs.getString("localPref", null);
        // With no stored language, base keeps its own locale.
        super.attachBaseContext(language == null ? base : LocaleHelper.applyLocale(base, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set first, because the toolbar, the drawer and the
        // navigation host below are all taken from its views.
        binding = DrawerNavBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBarMain.toolbar);

        // The container view must hold a NavHostFragment, or this cast throws.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(binding.appBarMain.contentHost.fragmentContainer.getId());
        navController = navHostFragment.getNavController();
        // The graph's start destination becomes the top level, where the toolbar shows the drawer
        // toggle; the fallback answers false, so an up press the controller cannot handle is
        // passed on to the activity's default handling in onSupportNavigateUp.
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(binding.drawerLayout)
                .setFallbackOnNavigateUpListener(new AlwaysFalseSupplier(() -> false))
                .build();
        // The toolbar title and up button, and the drawer's selected item, both follow the
        // controller from here on.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Stored under nav_interval, 3 when absent; it is read only here, so a new value takes
        // effect on the next onCreate.
        navInterval = SharedPrefs.getInt("nav_interval", 3);
        InterstitialAdManager.Companion.getInstance().loadAd(this);
        // The listener is also called at once for the current destination, so the start screen
        // counts as the first navigation.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> showInterstitialAd());

        // The banner loads on the first layout pass of its frame.
        FrameLayout bannerContainer = binding.appBarMain.contentHost.frameContainer;
        // The ad view goes into the frame now; BannerLayoutListener gets the ad view, the frame
        // and a new BooleanRef that starts false.
        AdView adView = new AdView(this);
        bannerContainer.addView(adView);
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new BannerLayoutListener(this, adView, new Ref.BooleanRef(), bannerContainer));

        // Each change also rebuilds the menu, so the reward item follows adsPaused.
        getViewModel().rewardedAdHidden.observe(this, hidden -> {
            adsPaused = Boolean.TRUE.equals(hidden);
            // GONE frees the banner's space while ads are paused.
            bannerContainer.setVisibility(adsPaused ? View.GONE : View.VISIBLE);
            invalidateOptionsMenu();
        });
        getViewModel().rewardedAdAvailable.observe(this, available -> invalidateOptionsMenu());
        // Both ads are requested at creation; the rewarded one only if none is held or already
        // loading.
        loadRewardedAd();
        loadNativeAd();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetch interval taken from preferences, 3600 seconds (one hour) when absent.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(SharedPrefs.prefs.getLong("minimumFetchIntervalInSeconds", 3600L))
                .build();
        // Settings and defaults are requested before the fetch; RemoteConfigListener receives the
        // same settings object when the fetch completes.
        remoteConfig.setConfigSettingsAsync(settings);
        remoteConfig.setDefaultsAsync(remoteConfigDefaults());
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new RemoteConfigListener<>(this, settings));

        // Subscribes on every creation; SubscribeResultListener receives the topic name together
        // with the result.
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC)
                .addOnCompleteListener(new SubscribeResultListener<>(this, TOPIC));

        // Only a fresh start, not a recreation with saved state, checks for an update and handles
        // the review date.
        if (savedInstanceState == null) {
            getAppUpdateManager().getAppUpdateInfo().addOnSuccessListener(new AppUpdateResultListener<>(this));
            // 0 means no date is stored yet, so the first run only schedules one and asks for
            // nothing; for example, it stores now plus 259,200,000 ms, and a start at or after
            // that moment requests the review flow.
            long reviewDate = SharedPrefs.prefs.getLong("review_date", 0L);
            if (reviewDate == 0L) {
                scheduleReviewDate();
            } else if (System.currentTimeMillis() >= reviewDate) {
                reviewManager.getValue().requestReviewFlow().addOnCompleteListener(new ReviewRequestListener<>(this));
            }
        }
    }

    /**
     * The values remote config answers with until a fetch brings others.
     */
    private static Map<String, Object> remoteConfigDefaults() {
        // Some numeric keys are given as strings and others as Long; remote config parses either
        // one when it is read as a number.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("this_or_last_month", "this");
        defaults.put("minimumFetchIntervalInSeconds", 3600L);
        defaults.put("translate_text_limit", "5000");
        defaults.put("about_disclaimer_msg", "Translations are made by machine and may contain mistakes.");
        defaults.put("privacy_url", "https://www.example.com/privacy");
        defaults.put("company_url", "https://www.example.com/");
        defaults.put("tc_url", "https://www.example.com/terms");
        defaults.put("app_open_ad", true);
        defaults.put("large_banner", false);
        defaults.put("nav_interval", "3");
        defaults.put("interstitial_ad_interval", "15");
        // 60,000 ms, one minute, which the rewarded dialog shows as 1.
        defaults.put("ads_pause_time", 1000L * 60);
        return defaults;
    }

    /**
     * Counts navigations and shows the interstitial on every navInterval-th one, when enough time
     * has passed since the last full-screen ad and ads are not paused.
     */
    private void showInterstitialAd() {
        // Example: with navInterval 3, the 3rd, 6th and 9th navigations may show the ad, and the
        // others only count.
        navCount++;
        // The interval check comes first, so a navInterval of 0 never reaches the modulo.
        if (navInterval > 0 && navCount % navInterval == 0
                && InterstitialAdManager.Companion.shouldShowAd() && !adsPaused) {
            InterstitialAdManager.Companion.getInstance().showAd(this);
        }
    }

    /**
     * Created on the first call and cached; the provider returns the same model across
     * configuration changes.
     */
    public final MainViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        }
        return viewModel;
    }

    /**
     * Made on the first call and reused afterwards.
     */
    public final AppUpdateManager getAppUpdateManager() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        return appUpdateManager;
    }

    /**
     * Loads one rewarded ad unless one is held or loading; RewardedAdLoadCallback stores it.
     */
    public final void loadRewardedAd() {
        if (rewardedAd == null && !rewardedAdLoading) {
            rewardedAdLoading = true;
            // The unit id comes from the admob_rewarded string.
            RewardedAd.load(this, getString(R.string.admob_rewarded), new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback(this));
        }
    }

    /**
     * Loads the native ad that the rewarded offer shows, replacing the one shown before.
     */
    public final void loadNativeAd() {
        new AdLoader.Builder(this, getString(R.string.admob_native))
                .forNativeAd(ad -> {
                    // An ad that arrives after the activity is destroyed is released at once and
                    // not kept.
                    if (isDestroyed()) {
                        ad.destroy();
                        return;
                    }
                    // The previous ad is destroyed before it is replaced, so only one is held at a
                    // time.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = ad;
                    Timber.d("AdManager -> native ad was loaded.");
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * The next in-app review is asked for three days from now.
     */
    public final void scheduleReviewDate() {
        // Stored as epoch milliseconds, the same measure onCreate compares with
        // System.currentTimeMillis.
        SharedPrefs.putLong("review_date", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3));
    }

    /**
     * Offers to watch the rewarded ad in return for a pause of all other ads.
     */
    private void showRewardedDialog() {
        // The dialog's view is built in code: a headline and a media view inside a NativeAdView,
        // registered so the SDK can fill them.
        NativeAdView nativeAdView = new NativeAdView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(this);
        MediaView mediaView = new MediaView(this);
        // ImageScaleHierarchyListener is told when children are added to or removed from the media
        // view.
        mediaView.setOnHierarchyChangeListener(new ImageScaleHierarchyListener());
        content.addView(headline);
        content.addView(mediaView);
        nativeAdView.addView(content);
        nativeAdView.setHeadlineView(headline);
        nativeAdView.setMediaView(mediaView);
        // With no native ad loaded yet, the dialog still opens, with an empty ad area.
        if (nativeAd != null) {
            headline.setText(nativeAd.getHeadline());
            nativeAdView.setNativeAd(nativeAd);
        }
        // Stored in ms and shown in whole minutes, rounded down: 60,000 gives 1, and 90,000 also
        // gives 1.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(SharedPrefs.prefs.getLong("ads_pause_time", 1000L * 60));
        new AlertDialog.Builder(this)
                .setTitle(R.string.rewarded_title)
                .setMessage(getString(R.string.rewarded_message, minutes))
                .setView(nativeAdView)
                .setPositiveButton(R.string.watch_ad, (dialog, which) -> {
                    // The ad is read when the button is pressed; if it is null by then, the press
                    // only closes the dialog.
                    RewardedAd ad = rewardedAd;
                    if (ad != null) {
                        // The content callback is set before show, so the full-screen events reach
                        // RewardedAdCallback.
                        ad.setFullScreenContentCallback(new RewardedAdCallback(this));
                        ad.show(this, new RewardedAdListener(this));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogDismissListener(this))
                .show();
    }

    /**
     * Tells the user an update has downloaded; its action completes the update.
     */
    public static void showUpdateSnackbar(MainActivity activity) {
        // Anchored to the navigation host's view; LENGTH_INDEFINITE keeps it on screen until its
        // action is taken or it is dismissed.
        Snackbar snackbar = Snackbar.make(activity.binding.appBarMain.contentHost.fragmentContainer,
                R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, new ClickActionListener(activity));
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // action_delete starts hidden; the notification screen shows it while it has items.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Evaluated each time the menu is rebuilt, which both observers set up in onCreate cause.
        menu.findItem(R.id.action_reward).setVisible(rewardedAd != null && !adsPaused);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through to the default handling.
        if (item.getItemId() == R.id.action_reward) {
            showRewardedDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The controller handles up first and opens the drawer at the top level; when it cannot,
        // the activity's default handling runs.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // The held native ad is destroyed before the activity finishes.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
