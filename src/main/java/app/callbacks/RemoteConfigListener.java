/*
 * Runs when a Remote Config task with a Boolean result finishes and logs whether it succeeded. It
 * then copies a fixed set of config values into SharedPrefs under the same key names. The values
 * are read on both paths, so after a failed task the values already active in remoteConfig are the
 * ones persisted. nav_interval is also stored on the activity as an int for direct use.
 */
package app.callbacks;

import com.evdavik.translator.MainActivity;

import app.adapter.SharedPrefs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import timber.log.Timber;

public final class RemoteConfigListener<TResult> implements OnCompleteListener<Boolean> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Boolean> task) {
        // getResult() is read only on success, because reading the result of a failed task throws.
        boolean updated = task.isSuccessful();
        if (updated) {
            Timber.d("Config params updated: " + task.getResult());
        } else {
            Timber.d("Fetch failed");
        }

        MainActivity host = activity;
        String this_or_last_month = host.remoteConfig.getValue("this_or_last_month").asString();
        long minimumFetchIntervalInSeconds = host.remoteConfig.getValue("minimumFetchIntervalInSeconds").asLong();
        String translate_text_limit = host.remoteConfig.getValue("translate_text_limit").asString();
        String about_disclaimer_msg = host.remoteConfig.getValue("about_disclaimer_msg").asString();
        String privacy_url = host.remoteConfig.getValue("privacy_url").asString();
        String company_url = host.remoteConfig.getValue("company_url").asString();
        String tc_url = host.remoteConfig.getValue("tc_url").asString();
        boolean app_open_ad = host.remoteConfig.getValue("app_open_ad").asBoolean();
        boolean large_banner = host.remoteConfig.getValue("large_banner").asBoolean();
        String nav_interval_text = host.remoteConfig.getValue("nav_interval").asString();
        // Integer.parseInt throws NumberFormatException for a value that is not a whole number,
        // e.g. "3.5". That ends this method before any SharedPrefs write.
        host.navInterval = Integer.parseInt(nav_interval_text);
        String interstitial_ad_interval_text = host.remoteConfig.getValue("interstitial_ad_interval").asString();
        // Parsed here, before any write, so a bad value leaves SharedPrefs untouched.
        int interstitial_ad_interval = Integer.parseInt(interstitial_ad_interval_text);
        long ads_pause_time = host.remoteConfig.getValue("ads_pause_time").asLong();
        // All three numeric strings are parsed before or as part of this first write. A bad number
        // in any of them therefore skips every write, and nothing is left half-written.
        SharedPrefs.putInt("translate_text_limit", Integer.parseInt(translate_text_limit));
        SharedPrefs.putLong("minimumFetchIntervalInSeconds", minimumFetchIntervalInSeconds);
        SharedPrefs.putString("this_or_last_month", this_or_last_month);
        SharedPrefs.putString("about_disclaimer_msg", about_disclaimer_msg);
        SharedPrefs.putString("privacy_url", privacy_url);
        SharedPrefs.putString("company_url", company_url);
        SharedPrefs.putString("tc_url", tc_url);
        SharedPrefs.putBoolean("app_open_ad", app_open_ad);
        SharedPrefs.putBoolean("large_banner", large_banner);
        SharedPrefs.putInt("nav_interval", host.navInterval);
        SharedPrefs.putInt("interstitial_ad_interval", interstitial_ad_interval);
        SharedPrefs.putLong("ads_pause_time", ads_pause_time);
    }

    /**
     * Only the activity is kept; the settings argument is not stored.
     */
    public RemoteConfigListener(MainActivity activity, FirebaseRemoteConfigSettings settings) {
        this.activity = activity;
    }
}
