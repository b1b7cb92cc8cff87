/*
 * Drives the translate screen of the started app through its views under Robolectric, with the
 * app's clients pointed at local servers by Device. Tests pick languages by calling the language
 * screen's item click, translate by filling the input and pressing the button, and switch to
 * on-device work by clearing the active network. history() reads the list's item count as a marker
 * that a translation was stored, and click() advances the main looper clock one second so posted
 * work runs before the next check.
 */
package com.evdavik.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.translator.data.model.AvailableLanguageModel;
import com.evdavik.translator.ui.translate.language.LanguageFragment;
import com.evdavik.translator.ui.translate.translate.TranslateFragment;
import com.sldroid.sinhalatranslator_v1.R;

import host.Device;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateScreenTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        Device.startServers();
        Device.sign(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void translatesOnlineThenOnDeviceAndHandsTheResultToTheDevice() throws Exception {
        // Picking from the target label sets Spanish as target; the list's first count is taken
        // once it has loaded, and each stored translation raises it by one.
        pick(R.id.txtPredictedTitle, 1, "es");
        Device.waitFor(() -> history() >= 0);
        int stored = history();
        translate("hello world");
        Device.waitFor(() -> history() == stored + 1);
        // "hola Mundo" is what the online path returns for "hello world" here.
        assertEquals("hola Mundo", text(R.id.txtResult));

        // Robolectric never starts a speech engine, so the test marks Spanish as available and
        // fires the init callback itself before Speak is pressed.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(R.id.buttonCopy);
        click(R.id.buttonShare);
        click(R.id.buttonSpeak);
        ClipboardManager clip = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hola Mundo", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Share starts a chooser; the text sits in the intent it wraps under EXTRA_INTENT.
        Intent share = shadowOf(controller.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hola Mundo", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("hola Mundo", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Without an active network the app takes its on-device path; the count rising to two and
        // the log lines under TranslateDownloadListener show that path ran with the same result.
        offline();
        translate("hello world");
        Device.waitFor(() -> history() == stored + 2);
        assertEquals("hola Mundo", text(R.id.txtResult));
        assertFalse(ShadowLog.getLogsForTag("TranslateDownloadListener").isEmpty());
    }

    @Test
    public void autoSourceIsDetectedOnlineAndOnDevice() throws Exception {
        pick(R.id.txtPredictedTitle, 1, "es");
        // With "auto" as the source, swapping has no defined target and the swap button is
        // disabled.
        pick(R.id.txtTipTitle, 0, "auto");
        assertFalse(controller.get().findViewById(R.id.buttonSwap).isEnabled());
        translate("the weather is very nice today");
        Device.waitFor(() -> "El tiempo es muy bueno hoy".equals(text(R.id.txtResult)));
        // Detection fills the shown model's source language with "en", online and again offline.
        assertEquals("en", TranslateFragment.lastSelectedModel.getSourceLanguage());
        offline();
        translate("where is the train station");
        Device.waitFor(() -> "where is the train station".equals(TranslateFragment.lastSelectedModel.getSource()));
        assertEquals("en", TranslateFragment.lastSelectedModel.getSourceLanguage());
    }

    @Test
    public void failuresTellTheUserAndEmptyInputDoesNothing() throws Exception {
        Device.waitFor(() -> history() >= 0);
        int stored = history();
        translate("");
        // Empty input is ignored: no toast, and the count is checked unchanged at the end.
        assertNull(ShadowToast.getLatestToast());
        translate("hello world"); // English to Hindi, which neither the server nor the device has
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.translate_failed), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Offline, the unsupported pair fails again with a toast and stores nothing.
        offline();
        translate("hello world");
        Device.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(stored, history());
    }

    @Test
    public void swappedPairIsKeptForTheNextStart() throws Exception {
        pick(R.id.txtPredictedTitle, 1, "es");
        click(R.id.buttonSwap);
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // After swap and a full restart the labels read the stored pair: source Spanish, target
        // English.
        assertEquals("Spanish", text(R.id.txtTipTitle));
        assertEquals("English", text(R.id.txtPredictedTitle));
    }

    /** Opens the language screen from a label and picks a row there. */
    private void pick(int label, int position, String code) {
        click(label);
        // The language screen is the primary navigation fragment inside the host fragment in
        // fragmentContainer.
        Fragment screen = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((LanguageFragment) screen).onItemClick(position, new AvailableLanguageModel(code, code, true, false, false));
        // One second of looper time lets the navigation back to the translate screen finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void translate(String input) {
        ((EditText) controller.get().findViewById(R.id.editText)).setText(input);
        click(R.id.buttonTranslate);
    }

    private void offline() {
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private int history() {
        PagedListAdapter<?, ?> list = (PagedListAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(R.id.recyclerSuggestion)).getAdapter();
        ShadowLooper.idleMainLooper();
        // -1 marks a list not yet delivered, so waitFor(history() >= 0) waits for the first load.
        return list.getCurrentList() == null ? -1 : list.getItemCount();
    }
}
