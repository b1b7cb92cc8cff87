/*
 * Displays the URI passed in navigation arguments in a WebView that is the fragment's whole view.
 * The view is wrapped in binding in onCreateView and binding is cleared in onDestroyView, so its
 * non-null assertions hold only between those calls. In night mode on Android 10 (API 29) or later
 * the page is forced dark, and the options menu is emptied while this screen shows.
 */
package com.evdavik.translator.ui.web

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.WebViewBinding
import app.ui.web.WebFragmentArgs
import com.sldroid.sinhalatranslator_v1.R

class WebFragment : Fragment() {
    private var binding: WebViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val webView = inflater.inflate(R.layout.web_fragment, container, false) as WebView
        binding = WebViewBinding(webView)
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args: WebFragmentArgs by navArgs()
        val context = requireActivity()
        // Masking uiMode keeps only the night bits, so other mode flags don't affect the
        // comparison.
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {
            // Force dark is only set when the view itself allows it.
            if (binding!!.root.isForceDarkAllowed) {
                binding!!.root.settings.setForceDark(WebSettings.FORCE_DARK_ON)
            }
        }
        binding!!.root.loadUrl(args.uri)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu removes items that the activity or other fragments added.
        menu.clear()
    }

}
