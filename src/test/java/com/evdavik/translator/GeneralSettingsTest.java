/*
 * Drives the general settings screen as a user would. openSettings launches the app and selects
 * the settings entry in the navigation drawer. tap finds a view by its exact text, inside the
 * showing dialog if there is one, and clicks it either as a list item or through its nearest
 * clickable ancestor. Tests follow About to the web screen and check the loaded page and its
 * force-dark setting, switch the app language across an activity restart, cycle the theme's night
 * mode, and read the speech rate that the seek bar sets on the shared TextToSpeech.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TtsSpeaker;

import com.google.android.material.navigation.NavigationView;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneralSettingsTest {
    /**
     * Kept so a test can take the activity through pause, stop and destroy and then build a new
     * one.
     */
    private ActivityController<MainActivity> controller;

    private void openSettings() throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ((NavigationView) controller.get().findViewById(R.id.navView)).getMenu()
                .performIdentifierAction(R.id.generalSettingsFragment, 0);
        ShadowLooper.idleMainLooper();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        // Searches depth-first, checking children in order, and the first match wins; a view that
        // is not a group ends the search at itself, and null means nothing matched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text in the open dialog, or else on the screen. */
    private void tap(String text) throws Exception {
        // A dialog that was shown but has since closed is ignored, and the activity window is
        // searched instead.
        View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : controller.get().getWindow().getDecorView();
        View v = withText(root, text);
        assertNotNull(text, v);
        // Rows of a dialog's list are not clicked directly; the adapter view dispatches the item
        // click at the row's position.
        if (v.getParent() instanceof AdapterView) {
            ((AdapterView<?>) v.getParent()).performItemClick(v, ((AdapterView<?>) v.getParent()).getPositionForView(v), 0);
            ShadowLooper.idleMainLooper();
            return;
        }
        while (!v.isClickable()) v = (View) v.getParent();
        Thread.sleep(210); // the app drops clicks within 200 ms of the last
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private int destination() {
        return Navigation.findNavController(controller.get(), R.id.fragmentContainer).getCurrentDestination().getId();
    }

    @Test
    public void aboutPrivacyOpensTheWebScreenWithThePrivacyAddress() throws Exception {
        openSettings();
        ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        tap("About");
        assertEquals(R.id.aboutFragment, destination());
        assertNotNull(withText(controller.get().getWindow().getDecorView(),
                "Translations are made by machine and may contain mistakes."));
        tap("Privacy policy");
        assertEquals(R.id.webFragment, destination());
        WebView web = controller.get().findViewById(R.id.webView);
        assertEquals("https://www.example.com/privacy", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        // In day mode the page is not forced dark.
        assertNotEquals(WebSettings.FORCE_DARK_ON, web.getSettings().getForceDark());
    }

    /**
     * Runs with the night resource qualifier, so the system is in dark mode.
     */
    @Test
    @Config(qualifiers = "+night")
    public void theWebPageIsDarkWhenTheSystemIs() throws Exception {
        openSettings();
        ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        tap("About");
        tap("Terms and conditions");
        WebView web = controller.get().findViewById(R.id.webView);
        assertEquals("https://www.example.com/terms", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.FORCE_DARK_ON, web.getSettings().getForceDark());
    }

    @Test
    public void theChosenLanguageShowsAfterRecreateAndRestart() throws Exception {
        openSettings();
        tap("App language");
        // Picking a language relabels the open settings screen straight away, before any restart.
        tap("සිංහල");
        assertNotNull(withText(controller.get().getWindow().getDecorView(), "යෙදුමේ භාෂාව"));

        // The old activity is destroyed and a fresh one is built, so the label checked next cannot
        // come from the old instance.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertNotNull(withText(controller.get().getWindow().getDecorView(), "පරිවර්තනය කරන්න"));
    }

    @Test
    public void themeSetsTheNightModeAndTheBarTheSpeechRate() throws Exception {
        openSettings();
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        String[] entries = {"Dark", "Light", "System default"};
        // modes and entries are paired by index: Dark expects MODE_NIGHT_YES, Light expects
        // MODE_NIGHT_NO, and System default expects MODE_NIGHT_FOLLOW_SYSTEM.
        for (int i = 0; i < modes.length; i++) {
            tap("Theme");
            tap(entries[i]);
            assertEquals(modes[i], AppCompatDelegate.getDefaultNightMode());
        }

        SeekBar bar = controller.get().findViewById(R.id.seekbar);
        // The rate is read back by reflection from TextToSpeech's private mParams bundle on
        // TtsSpeaker.tts.
        Field params = TextToSpeech.class.getDeclaredField("mParams");
        params.setAccessible(true);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null); // 5 -> 6
        assertEquals(110, ((Bundle) params.get(TtsSpeaker.tts)).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        // Six left presses take the bar from 6 to 0; the asserted rates, 110 at 6 and 50 at 0, fit
        // 50 plus 10 per step.
        for (int i = 0; i < 6; i++) bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        assertEquals(50, ((Bundle) params.get(TtsSpeaker.tts)).getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }
}
