/*
 * Shows the language list for either the source or the target slot of a translation, lets the user
 * filter it, download or delete language models and refresh the list, then sends the chosen pair
 * back to the previous screen. onCreateView reads the navigation arguments and builds the view
 * model from the code currently held by the slot being edited. onViewCreated binds the adapter to
 * the view model's combined list and watches the download state. The options menu supplies the
 * search view, which filters the adapter on every keystroke, and the sync item, which stays
 * disabled from a refresh until a download-state result is consumed. A row tap works out a (key,
 * source, target) triple, stores it as the navigation result and pops back.
 */
package com.evdavik.translator.ui.translate.language

import android.app.Application
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.DictionaryRepository
import app.binding.RecyclerHostBinding
import app.language.LanguageFragmentArgs
import app.language.LanguageViewModel
import app.language.LanguageViewModelFactory
import app.ui.adapter.SearchResultsAdapter
import app.translator.core.util.showMessage
import com.evdavik.translator.data.db.LocalDatabase
import com.evdavik.translator.data.model.AvailableLanguageModel
import com.google.android.material.transition.MaterialSharedAxis
import com.sldroid.sinhalatranslator_v1.R
import timber.log.Timber
import app.util.setNavigationResult

class LanguageFragment : Fragment(), SearchResultsAdapter.OnItemClickListener,
    SearchResultsAdapter.OnActionClickListener,
    SearchView.OnQueryTextListener {
    private var _binding: RecyclerHostBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private lateinit var languageViewModel: LanguageViewModel
    private lateinit var adapter: SearchResultsAdapter
    private lateinit var searchView: SearchView
    /**
     * Set in onCreateOptionsMenu, which can run after the observers are attached, so the
     * download-state observer checks isInitialized before touching it.
     */
    private lateinit var actionItem: MenuItem

    //argument data
    private lateinit var key: String
    private lateinit var source: String
    private lateinit var target: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RecyclerHostBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        //get the argument data
        val args: LanguageFragmentArgs by navArgs()
        key = args.key
        target = args.target
        source = args.source

        //define the view model factory
        val app: Application = requireActivity().application
        val repository = DictionaryRepository(app)
        val dataSource = LocalDatabase.getInstance(app).translateDao()
        // The view model is given the code of the slot being edited: key "lng_source" selects
        // source, and any other key selects target.
        val entry = if (key == "lng_source") source else target
        val viewModelFactory = LanguageViewModelFactory(Pair(key, entry), repository, dataSource, app)

        // Scoped to this fragment, so the factory builds a model only when none exists yet for
        // this fragment.
        languageViewModel = ViewModelProvider(this, viewModelFactory).get(LanguageViewModel::class.java)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself may live on in the
        // back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = SearchResultsAdapter(requireContext())
        adapter.itemClickListener = this
        adapter.actionClickListener = this
        binding.recycler.setHasFixedSize(true)
        binding.recycler.adapter = adapter

        //observe the items list and add it to the adapter
        languageViewModel.combinedLanguages.observe(viewLifecycleOwner, Observer(adapter::submitList))

        //re-enable the sync action once an unhandled result arrives
        languageViewModel.downloadState.observe(viewLifecycleOwner, Observer { t ->
            val res = t.consume()
            // Only a non-null consumed result re-enables the sync item; a null result leaves it
            // disabled.
            res?.apply {
                if (this@LanguageFragment::actionItem.isInitialized) {
                    actionItem.isEnabled = true
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu before inflating this screen's own menu.
        menu.clear()
        inflater.inflate(R.menu.language_menu, menu)

        //get reference to the sync menu item
        actionItem = menu.findItem(R.id.action_sync)

        //get reference to the search view
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.action_search)
        searchView = searchMenuItem.actionView as SearchView

        //pass required information to the search view
        val searchableInfo = searchManager.getSearchableInfo(requireActivity().componentName)
        searchView.setSearchableInfo(searchableInfo)

        //setup listeners for the search view
        searchView.setOnQueryTextListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sync -> {
                languageViewModel.insertOnlineLanguageList()
                // Stays disabled until the downloadState observer re-enables it; returning true
                // marks the click as handled.
                actionItem?.isEnabled = false
                true
            }
            else -> false
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting does nothing more, because filtering already happens on each text change.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The menu, and with it the search view, can exist before onViewCreated creates the
        // adapter.
        if (this::adapter.isInitialized) {
            adapter.filter.filter(newText)
        }
        return true
    }

    override fun onActionClick(type: Int, item: AvailableLanguageModel) {
        // Works as a toggle: a model that is already available is deleted, otherwise it is
        // downloaded.
        if (item.isAvailable) {
            Timber.d("delete ${item.code}")
            languageViewModel.deleteModel(item.code)
        } else {
            Timber.d("download ${item.code}")
            languageViewModel.downloadModel(item.code)
        }
    }

    override fun onItemClick(type: Int, item: AvailableLanguageModel) {
        Timber.d("$type, $item")

        //set the default language for the key
        languageViewModel.updateLanguage(item.code)
        // The first element is always key, which tells the receiver which slot was edited.
        var result: Triple<String, String, String>
        // If any argument is missing, updateLanguage has still run, but no result is set and the
        // screen stays open.
        if (this::key.isInitialized && this::source.isInitialized && this::target.isInitialized) {
            when (type) {
                // The type 0 row (auto detect) always puts the picked code in the source slot and
                // keeps the current target, whichever key opened the list.
                0 -> {
                    result = Triple(key, item.code, target)
                }
                else -> when (key) {
                    "lng_source" -> {
                        // Example: with source "auto" and target "si", picking "si" shows the
                        // warning and keeps this screen open, while picking "en" gives
                        // (lng_source, en, si).
                        if (source == "auto") {
                            if (item.code == target) {
                                //display alert to the user
                                val title = getString(R.string.translate_ad_warning_title)
                                val message = getString(R.string.lng_selected_equal_warning)
                                requireContext().showMessage(title, message)
                                return
                            }
                            result = Triple(key, item.code, target)
                        } else if (item.code == target) {
                            //swap the source and target language
                            result = Triple(key, target, source)
                        } else if (item.code == source) {
                            // Example: with source "en" and target "si", picking "si" swaps to
                            // (si, en), picking "en" keeps (en, si), and picking "fr" gives (fr,
                            // si).
                            result = Triple(key, source, target)
                        } else {
                            result = Triple(key, item.code, target)
                        }
                    }
                    else -> {
                        // Target slot, mirrored: with source "en" and target "si", picking "en"
                        // swaps to (si, en), picking "si" keeps the pair, and picking "fr" gives
                        // (en, fr); this branch has no check for "auto".
                        if (item.code == source) {
                            //swap the source and target language
                            result = Triple(key, target, source)
                        } else if (item.code == target) {
                            result = Triple(key, source, target)
                        } else {
                            result = Triple(key, source, item.code)
                        }
                    }
                }
            }
            // The result is stored before popping, so the previous destination can read it when it
            // resumes.
            setNavigationResult(this, result)
            findNavController().popBackStack()
        }
    }
}
