package app.callbacks;

import com.evdavik.translator.MainActivity;

import app.adapter.SharedPrefs;

import p.a.a;

public final class RemoteConfigListener<TResult> implements d.d.b.b.m.e_2<Boolean> {
    public final MainActivity activity;

    @Override
    public final void a(d.d.b.b.m.j_2<Boolean> task) {
        boolean updated = task.q();
        if (updated) {
            a.a("Config params updated: " + (Boolean) task.m());
        } else {
            a.a("Fetch failed");
        }

        MainActivity host = activity;
        String this_or_last_month = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "this_or_last_month")).b();
        long minimumFetchIntervalInSeconds = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "minimumFetchIntervalInSeconds")).c();
        String translate_text_limit = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "translate_text_limit")).b();
        String about_disclaimer_msg = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "about_disclaimer_msg")).b();
        String privacy_url = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "privacy_url")).b();
        String company_url = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "company_url")).b();
        String tc_url = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "tc_url")).b();
        boolean app_open_ad = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "app_open_ad")).d();
        boolean large_banner = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "large_banner")).d();
        String nav_interval_text = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "nav_interval")).b();
        // navInterval is set on the activity before the other values are parsed. If a later parse
        // throws, the field is already updated but nothing has reached SharedPrefs.
        host.navInterval = Integer.parseInt(nav_interval_text);
        String interstitial_ad_interval_text = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "interstitial_ad_interval")).b();
        // A non-numeric value throws NumberFormatException and ends the method before any
        // preference write.
        int interstitial_ad_interval = Integer.parseInt(interstitial_ad_interval_text);
        long ads_pause_time = ((d.d.g.z.r.p_2) d.d.b.c.a.D(host.remoteConfig, "ads_pause_time")).c();
        // Parsed inside the first put call, so a bad limit also aborts before anything is stored.
        SharedPrefs.putInt("translate_text_limit", Integer.parseInt(translate_text_limit));
        SharedPrefs.putLong("minimumFetchIntervalInSeconds", minimumFetchIntervalInSeconds);
        SharedPrefs.putString("this_or_last_month", this_or_last_month);
        SharedPrefs.putString("about_disclaimer_msg", about_disclaimer_msg);
        SharedPrefs.putString("privacy_url", privacy_url);
        SharedPrefs.putString("company_url", company_url);
        SharedPrefs.putString("tc_url", tc_url);
        SharedPrefs.putBoolean("app_open_ad", app_open_ad);
        SharedPrefs.putBoolean("large_banner", large_banner);
        // Stores the value just assigned to the activity, so the field and the preference match.
        SharedPrefs.putInt("nav_interval", host.navInterval);
        SharedPrefs.putInt("interstitial_ad_interval", interstitial_ad_interval);
        SharedPrefs.putLong("ads_pause_time", ads_pause_time);
    }

    public RemoteConfigListener(MainActivity activity, d.d.g.z.l_2 settings) {
        this.activity = activity;
    }
}
