/*
 * Speaks text through a shared TextToSpeech engine and keeps a button's icon in step with
 * playback. The state is static: tts is not assigned in this class, and onInit sets ready, so
 * speak does nothing until both are in place. speak stops any playing utterance and remembers the
 * text so a second press acts as stop. It then picks an offline voice or a locale for the language
 * tag and plays the text, replacing anything queued.
 */
package app.adapter;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.ImageButton;

import com.sldroid.sinhalatranslator_v1.R;

import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

public final class TtsSpeaker implements TextToSpeech.OnInitListener {

    public static TextToSpeech tts;
    public static boolean ready = false;
    public static String lastMessage = "";
    public static final TtsSpeaker INSTANCE = new TtsSpeaker();

    public final void speak(String message, String local, ImageButton button) {
        // Nothing happens, and the icon is left as it is, until onInit has reported success and
        // tts is set.
        if (!ready | tts == null) return;
        if (message.equals(lastMessage)) {
            // Pressing again on the message being spoken stops it
            if (tts.isSpeaking()) {
                tts.stop();
                button.setImageResource(R.drawable.ic_baseline_volume_up_24);
                return;
            }
        } else {
            // A different message interrupts whatever is playing and restores the icon before the
            // new text starts.
            if (tts.isSpeaking()) {
                tts.stop();
                button.setImageResource(R.drawable.ic_baseline_volume_up_24);
            }
        }
        // A new listener on each call ties icon updates to the button pressed now, so an earlier
        // button no longer receives them.
        tts.setOnUtteranceProgressListener(new IconProgressListener(button));
        lastMessage = message;
        // Below Android M only the locale path with the older HashMap form of speak is used; from
        // M on an offline Voice is tried first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Locale[] locales = Locale.getAvailableLocales();
            Locale locale = null;
            // First available locale whose language equals the part of local before any '-'
            for (Locale it : locales) {
                // For local "en-US" the test compares against "en"; if no locale matches, locale
                // stays null and is passed to setLanguage.
                if (it.getLanguage().equalsIgnoreCase(local.contains("-") ? local.substring(0, local.indexOf('-')) : local)) {
                    locale = it;
                    break;
                }
            }
            // Only the three available results lead to speech; missing data or an unsupported
            // language is logged and the call ends.
            switch (tts.setLanguage(locale)) {
                case TextToSpeech.LANG_MISSING_DATA:
                    Timber.d("TTS -> LANG_MISSING_DATA");
                    return;
                case TextToSpeech.LANG_NOT_SUPPORTED:
                    Timber.d("TTS -> LANG_NOT_SUPPORTED");
                    return;
                case TextToSpeech.LANG_AVAILABLE:
                case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                    tts.speak(message, TextToSpeech.QUEUE_FLUSH, params);
                    return;
                default:
                    return;
            }
        } else {
            Voice voice = null;
            try {
                // First offline voice whose language matches local
                for (Voice it : tts.getVoices()) {
                    String language = it.getLocale().getLanguage();
                    // The comparison uses the whole of local, so a tag like "en-US" matches no
                    // voice and falls through to the locale path.
                    if (language != null && language.equalsIgnoreCase(local) && !it.isNetworkConnectionRequired()) {
                        voice = it;
                        break;
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
            if (voice == null) {
                Locale[] locales = Locale.getAvailableLocales();
                Locale locale = null;
                for (Locale it : locales) {
                    if (it.getLanguage().equalsIgnoreCase(local.contains("-") ? local.substring(0, local.indexOf('-')) : local)) {
                        locale = it;
                        break;
                    }
                }
                switch (tts.setLanguage(locale)) {
                    case TextToSpeech.LANG_MISSING_DATA:
                        Timber.d("TTS -> LANG_MISSING_DATA");
                        return;
                    case TextToSpeech.LANG_NOT_SUPPORTED:
                        Timber.d("TTS -> LANG_NOT_SUPPORTED");
                        return;
                    case TextToSpeech.LANG_AVAILABLE:
                    case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                    case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                        Bundle params = new Bundle();
                        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                        // The utterance id is this object's hash code as text, the same on every
                        // call.
                        tts.speak(message, TextToSpeech.QUEUE_FLUSH, params, hashCode() + "");
                        return;
                    default:
                        return;
                }
            } else {
                if (tts.setVoice(voice) == TextToSpeech.SUCCESS) {
                    Bundle params = new Bundle();
                    params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
                    tts.speak(message, TextToSpeech.QUEUE_FLUSH, params, hashCode() + "");
                } else {
                    Timber.d("TTS -> " + tts.setVoice(voice));
                }
            }
        }
    }


    @Override
    public void onInit(int code) {
        // Any result other than SUCCESS leaves ready false, so speak stays a no-op.
        ready = (code == TextToSpeech.SUCCESS);
    }


}
