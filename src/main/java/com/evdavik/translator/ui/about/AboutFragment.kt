package com.evdavik.translator.ui.about

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.about.ActionAboutToWeb
import app.adapter.SharedPrefs
import com.sldroid.sinhalatranslator_v1.R
import app.util.navigateSafe

/**
 * Shows the disclaimer and opens the privacy, terms and company pages in the web screen.
 */
class AboutFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey)
        findPreference<Preference>("disclaimer")?.summary = SharedPrefs.getString("about_disclaimer_msg", "")
        // Each page preference opens the address stored under its pref key, titled as the preference.
        mapOf("privacy" to "privacy_url", "terms" to "tc_url", "company" to "company_url").forEach { (key, urlKey) ->
            findPreference<Preference>(key)?.setOnPreferenceClickListener {
                findNavController().navigateSafe(ActionAboutToWeb(SharedPrefs.getString(urlKey, ""), it.title.toString()))
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes menu items contributed by the host, so this screen shows an empty menu.
        menu.clear()
    }
}
