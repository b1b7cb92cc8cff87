/*
 * Builds the general settings screen from an XML preference resource and attaches a handler to
 * each interactive preference. A locale change applies the chosen language and recreates the
 * activity. Theme and speech-rate changes share one stateless listener object that picks its
 * branch from the preference key. The about entry navigates to another destination, and the
 * fragment asks for an options menu only to empty it.
 */
package com.evdavik.translator.ui.setting.setting

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import app.adapter.TtsSpeaker
import app.ui.locale.LocaleHelper
import com.sldroid.sinhalatranslator_v1.R
import app.util.navigateSafe

class GeneralSettingsFragment : PreferenceFragmentCompat() {

    companion object {

        /**
         * Shared by the themePref and pref_tts_time preferences; any other key reaching it throws,
         * so it must stay attached to those two only.
         */
        private object ThemeAndSpeechChangeListener : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean =
                    when (preference?.key) {
                        "themePref" -> {
                            val value: String = newValue as String
                            // "light" and "dark" map directly; any other value follows the system
                            // setting on Android 10 (Q) and above, and follows battery saver on
                            // older versions.
                            val nightMode: Int = when (value) {
                                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                                else -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                    } else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                                }
                            }
                            // Sets the default night mode for the app's AppCompat activities;
                            // returning true lets the preference keep the new value.
                            AppCompatDelegate.setDefaultNightMode(nightMode)
                            true
                        }
                        "pref_tts_time" -> {
                            // The seek bar value picks the rate, e.g. 3 gives 0.8, while any value
                            // outside 0 to 9 falls back to 1.0.
                            val progress: Int = newValue as Int
                            // With no speech engine yet, no rate is applied, but the value is
                            // still saved because the branch returns true.
                            TtsSpeaker.tts?.run {
                                // Each seek bar step changes the speech rate by 0.1, step 5 being normal speed
                                val speed: Float = when (progress) {
                                    0 -> .5F
                                    1 -> .6F
                                    2 -> .7F
                                    3 -> .8F
                                    4 -> .9F
                                    5 -> 1F
                                    6 -> 1.1F
                                    7 -> 1.2F
                                    8 -> 1.3F
                                    9 -> 1.4F
                                    else -> 1F
                                }
                                setSpeechRate(speed)
                            }
                            true
                        }
                        else -> throw NullPointerException()
                    }

        }

        /**
         * Reports every click as handled without doing anything else.
         */
        private object FeedbackClickListener : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                return true
            }

        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.general_preferences, rootKey)
        findPreference<ListPreference>("localPref")?.setOnPreferenceChangeListener { _, newValue ->
            val selectedLanguage = newValue as String
            LocaleHelper.applyLocale(requireContext(), selectedLanguage)
            // The activity is recreated after the locale is applied so its views are built again
            // under the new language.
            requireActivity().recreate()
            true
        }
        findPreference<ListPreference>("themePref")?.onPreferenceChangeListener =
                ThemeAndSpeechChangeListener
        findPreference<Preference>("about")?.setOnPreferenceClickListener {
            val action = ActionOnlyNavDirections(R.id.action_generalSettingsFragment_to_aboutFragment)
            findNavController().navigateSafe(action)
            true
        }

        findPreference<Preference>("feedback")?.setOnPreferenceClickListener(FeedbackClickListener)

        // The seek bar reuses the theme listener; its key sends it to the speech-rate branch.
        findPreference<SeekBarPreference>("pref_tts_time")?.let { speedPref: SeekBarPreference ->
            speedPref.onPreferenceChangeListener = ThemeAndSpeechChangeListener

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu, so this screen shows no options.
        menu.clear()
    }


}
