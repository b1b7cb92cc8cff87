package com.evdavik.translator;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

import com.evdavik.translator.util.AppOpenManager;
import com.google.firebase.FirebaseApp;

import app.adapter.SharedPrefs;
import app.adapter.TtsSpeaker;

import timber.log.Timber;

/**
 * Sets up what the rest of the app reads before use: the shared preferences, logging, Firebase,
 * the speech engine, the stored theme and the app open ads. WorkManager, which the messaging
 * service uses, starts on first use with the default configuration if no start-up provider has
 * started it already.
 */
public final class App extends Application implements Configuration.Provider {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The settings screen writes the default preferences, so SharedPrefs reads the same file.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPrefs.prefs = prefs;
        SharedPrefs.prefsEditor = prefs.edit();
        Timber.plant(new Timber.DebugTree());
        // Options come from the google_app_id, google_api_key, gcm_defaultSenderId and project_id
        // strings; a second call returns the app already started.
        FirebaseApp.initializeApp(this);
        // TtsSpeaker speaks only once onInit has reported success.
        TtsSpeaker.tts = new TextToSpeech(this, TtsSpeaker.INSTANCE);
        // The theme chosen under "themePref", mapped as the settings screen maps it.
        String theme = prefs.getString("themePref", "default");
        if ("light".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("dark".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        }
        appOpenManager = new AppOpenManager(this);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // The app runs in one process, named after the package; WorkManager schedules work only in
        // its default process.
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
