/*
 * Runs the translate screen: text input, a result card with copy, share, speak and favourite
 * buttons, the source and target language labels, and a history list. onCreateView builds
 * TranslateViewModel from the language pair stored in SharedPrefs, a DictionaryRepository and the
 * local translate DAO. onViewCreated then observes the view model's history, language pair,
 * translation state and on-device identification result, and reads a language choice handed back
 * through the back stack's saved state. The companion's lastSelectedModel is shared state:
 * whatever showModel last displayed, used by the speak and favourite buttons and cleared by the
 * clear button. Nested helper classes carry the fragment and binding into the popup menu and
 * loading hooks.
 */
package com.evdavik.translator.ui.translate.translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.SharedPrefs
import app.adapter.SwipeToDeleteCallback
import app.adapter.TtsSpeaker
import app.binding.MainScreenBinding
import app.network.DictionaryRepository
import app.translate.translate.ActionTranslateFragmentToLanguageFragment
import app.translate.translate.FragmentOwner
import app.translate.translate.MenuItemClickListener
import app.translate.translate.ToggleAnimatorListener
import app.translate.translate.TranslateFragmentArgs
import app.translate.translate.TranslateViewModel
import app.translate.translate.TranslateViewModelFactory
import app.translate.translate.onViewCreatedHideLoading
import app.translate.translate.onViewCreatedHideLoadingAlt
import app.ui.adapter.TranslateAdapter
import com.evdavik.translator.data.db.LocalDatabase
import com.evdavik.translator.data.model.TranslateModel
import com.sldroid.sinhalatranslator_v1.R
import app.util.shareString
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The translate screen: input, result card, language pair and the history of translations.
 */
class TranslateFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView; methods that can run outside that window
     * read it with ?: return.
     */
    @JvmField
    var binding: MainScreenBinding? = null
    /**
     * Set in onCreateView, so any use before the view is created throws.
     */
    lateinit var translateViewModel: TranslateViewModel
    lateinit var adapter: TranslateAdapter

    // The swiped model, kept until its undo snackbar is gone.
    @JvmField
    var deletedModel: TranslateModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        // The pair saved by the last view model's onCleared, or the first two supported languages.
        val app = requireActivity().application
        // Example: with nothing stored yet, the pair is SUPPORTED_LANGUAGES[0] to
        // SUPPORTED_LANGUAGES[1].
        val pair = Pair(
            SharedPrefs.getString("lng_source", TranslateViewModel.SUPPORTED_LANGUAGES[0]),
            SharedPrefs.getString("lng_target", TranslateViewModel.SUPPORTED_LANGUAGES[1])
        )
        val viewModelFactory = TranslateViewModelFactory(pair, DictionaryRepository(app), LocalDatabase.getInstance(app).translateDao(), app)
        // Scoped to this fragment, so the pair and the history survive a view rebuild.
        translateViewModel = ViewModelProvider(this, viewModelFactory).get(TranslateViewModel::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-null local captured by every listener below, so they need no null checks; each is
        // attached to this view's widgets or observers tied to viewLifecycleOwner.
        val binding = binding!!
        adapter = TranslateAdapter()
        adapter.itemClickListener = TranslateAdapter.TranslateItemClickListener { showModel(it) }
        adapter.actionListener = TranslateAdapter.TranslateActionListener { toggleFavourite(it) }
        adapter.itemLongClickListener = MenuClickHandler(this, binding)
        binding.recyclerSuggestion.adapter = adapter
        // Swiping a history row away is handled by SwipeToDeleteCallback through a FragmentOwner
        // wrapping this fragment.
        ItemTouchHelper(SwipeToDeleteCallback(requireContext(), FragmentOwner(this))).attachToRecyclerView(binding.recyclerSuggestion)
        translateViewModel.translateList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // An empty history shows the txtDataEmpty message instead of a blank list.
            binding.txtDataEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        translateViewModel.languagePair.observe(viewLifecycleOwner) { (source, target) ->
            binding.txtTipTitle.text = languageName(source)
            binding.txtPredictedTitle.text = languageName(target)
            // Kept in step with toggleLanguages, which refuses to swap while the source is "auto".
            binding.buttonSwap.isEnabled = source != "auto"
        }
        // The (key, source, target) triple that the language screen sets as its result.
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        handle?.getLiveData<Triple<String, String, String>>("result")
            ?.observe(viewLifecycleOwner) { (_, source, target) ->
                translateViewModel.setSourceLanguage(source)
                // The first element of the triple is ignored; both sides are set from it, so
                // picking one side rewrites the other with the value the language screen returned.
                translateViewModel.setTargetLanguage(target)
                // Used once: a later rebuild of this screen must not apply it again.
                handle.remove<Triple<String, String, String>>("result")
            }
        // The key tells the language screen which side it is choosing for, and the title heads
        // that screen.
        binding.txtTipTitle.setOnClickListener { openLanguages("lng_source", R.string.translate_from) }
        binding.txtPredictedTitle.setOnClickListener { openLanguages("lng_target", R.string.translate_to) }
        binding.buttonSwap.setOnClickListener { toggleLanguages() }

        binding.buttonTranslate.setOnClickListener { translateText(binding.editText.text.toString()) }
        binding.buttonTranslateClear.setOnClickListener {
            binding.editText.text = null
            binding.translationCard.visibility = View.GONE
            // With no shown model, the speak and favourite buttons do nothing until another model
            // is shown.
            lastSelectedModel = null
        }
        binding.buttonCopy.setOnClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("translation", binding.txtResult.text))
        }
        binding.buttonShare.setOnClickListener { shareString(requireContext(), binding.txtResult.text.toString()) }
        binding.buttonSpeak.setOnClickListener {
            // The settings' seek bar: each step is 0.1 of speech rate, step 5 being normal speed.
            val progress = PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("pref_tts_time", 5)
            // Example: progress 0 gives 0.5, 5 gives 1.0 and 9 gives 1.4; any value outside 0..9,
            // such as 10, falls back to 1.0.
            TtsSpeaker.tts?.setSpeechRate(if (progress in 0..9) 0.5f + progress / 10f else 1f)
            // Speaks the shown model's result in its target language, and nothing when no model is
            // shown.
            lastSelectedModel?.let { TtsSpeaker.INSTANCE.speak(it.target, it.targetLanguage, binding.buttonSpeak) }
        }
        binding.buttonFavourite.setOnClickListener { lastSelectedModel?.let { toggleFavourite(it) } }

        // The first element of the state is ignored, and the loading hook is launched before the
        // null check, so it runs for failed and successful translations alike.
        translateViewModel.translateState.observe(viewLifecycleOwner) { (_, model) ->
            viewLifecycleOwner.lifecycleScope.launch { HideLoadingAltListener(this@TranslateFragment).onViewCreatedHideLoadingAlt() }
            if (model == null) {
                // A null model is the failure case: a toast, and the card keeps whatever it showed
                // before.
                Toast.makeText(requireContext(), R.string.translate_failed, Toast.LENGTH_SHORT).show()
                return@observe
            }
            showModel(model)
            // The dictionary serves English words only.
            if (model.sourceLanguage == "en" && model.source.trim().split(" ").size == 1) {
                // Example: " hello " trims to "hello", one part, so its definition is fetched;
                // "good day" splits into two parts and is skipped, as is "a  b" with two spaces,
                // which gives three.
                translateViewModel.getDefinition(model.source.trim(), "en")
            }
        }
        // An "auto" source identified on the device: translate with the identified language.
        translateViewModel.translationResult.observe(viewLifecycleOwner) {
            if (it.hasBeenHandled) return@observe
            // Marking the event handled before acting keeps a re-delivered value, such as one
            // replayed to a re-attached observer after the view is rebuilt, from translating a
            // second time.
            it.hasBeenHandled = true
            val (_, text, language) = it.content
            // "und" is the BCP 47 tag for an undetermined language, so neither it nor null names a
            // language to translate from, and a null result is posted instead.
            if (language == null || language == "und") translateViewModel.postTranslateResult(true, null)
            else translateViewModel.translateOnDevice(text, language, translateViewModel.languagePair.value!!.second)
        }

        // A model passed from the favourites screen fills the screen.
        arguments?.let { TranslateFragmentArgs.fromBundle(it).translateModel }?.let { showModel(it) }
        // The screen opens with the progress indicator shown and the translate button disabled.
        showLoading(true)
        viewLifecycleOwner.lifecycleScope.launch { HideLoadingListener(this@TranslateFragment).onViewCreatedHideLoading() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                translateViewModel.deleteAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun translateText(text: String) {
        // Blank input such as "   " sends no request and leaves the loading state untouched.
        if (text.isBlank()) return
        // Disabling the button with the loading state keeps a second tap from sending another
        // request while this one runs.
        showLoading(true)
        translateViewModel.translate(text)
    }

    fun showLoading(show: Boolean) {
        // May be called after the view is gone; it then does nothing.
        val binding = binding ?: return
        binding.predictedCircular.visibility = if (show) View.VISIBLE else View.GONE
        binding.buttonTranslate.isEnabled = !show
    }

    private fun showModel(model: TranslateModel) {
        val binding = binding ?: return
        // Stored first, so the speak and favourite buttons act on the model now on screen.
        lastSelectedModel = model
        binding.editText.setText(model.source)
        binding.txtResult.text = model.target
        binding.translationCard.visibility = View.VISIBLE
        binding.buttonFavourite.setImageResource(
            if (model.isFavourite) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_border_24
        )
    }

    private fun toggleFavourite(model: TranslateModel) {
        // The stored flag is changed by id through the view model; the model passed in is never
        // changed.
        if (model.isFavourite) translateViewModel.clearFavourite(model.id) else translateViewModel.setFavourite(model.id)
        // The list's own items stay untouched, so its diff sees the stored change and redraws the heart.
        if (model.id == lastSelectedModel?.id) showModel(model.copy(isFavourite = !model.isFavourite).also { it.id = model.id })
    }

    private fun languageName(code: String): String =
        if (code == "auto") getString(R.string.detect_language) else Locale(code).displayLanguage

    private fun openLanguages(key: String, title: Int) {
        // Does nothing until the view model has a pair.
        val (source, target) = translateViewModel.languagePair.value ?: return
        // Uses navigate directly, not navigateSafe, so a missing action here throws.
        findNavController().navigate(ActionTranslateFragmentToLanguageFragment(key, source, target, getString(title)))
    }

    /** Swaps the pair, sliding the two labels past each other while the swap button turns. */
    private fun toggleLanguages() {
        val binding = binding ?: return
        val (source, target) = translateViewModel.languagePair.value ?: return
        // An "auto" source is never swapped into the target side.
        if (source == "auto") return
        // Disabled at once, so a second tap cannot start another swap while this one animates.
        binding.buttonSwap.isEnabled = false
        val duration = 300L
        // Example: labels at x = 40 and x = 240 give a distance of 200, so the left label slides
        // 200 px right and the right one 200 px left, trading places over 300 ms.
        val distance = binding.txtPredictedTitle.x - binding.txtTipTitle.x
        val toRight = TranslateAnimation(0f, distance, 0f, 0f).apply { this.duration = duration }
        val toLeft = TranslateAnimation(0f, -distance, 0f, 0f).apply { this.duration = duration }
        binding.txtTipTitle.startAnimation(toRight)
        binding.txtPredictedTitle.startAnimation(toLeft)
        // A half turn of the swap button over the same 300 ms as the label slides.
        binding.buttonSwap.animate().rotationBy(180f).setDuration(duration)
            .setListener(ToggleAnimatorListener(binding, this, duration, toRight, toLeft))
        // The view model gets the swapped pair right away rather than when the animation ends.
        translateViewModel.setSourceLanguage(target)
        translateViewModel.setTargetLanguage(source)
    }

    /** Long press on a history row: a popup to share its result or translate it back. */
    class MenuClickHandler(@JvmField val fragment: TranslateFragment, @JvmField val binding: MainScreenBinding) :
        TranslateAdapter.TranslateItemLongClickListener {
        override fun onItemLongClick(model: TranslateModel) {
            // The popup is anchored to the whole list rather than to the pressed row.
            val popup = PopupMenu(fragment.requireContext(), binding.recyclerSuggestion)
            popup.menu.add(R.string.menu_share)
            popup.menu.add(R.string.menu_translate_back)
            // The listener gets this handler and the row's translated text, the text both menu
            // entries act on.
            popup.setOnMenuItemClickListener(MenuItemClickListener(this, model.target))
            popup.show()
        }
    }

    /**
     * Carries the fragment into onViewCreatedHideLoading, launched at the end of onViewCreated.
     */
    class HideLoadingListener(val fragment: TranslateFragment)

    /**
     * Carries the fragment into onViewCreatedHideLoadingAlt, launched on each translation state.
     */
    class HideLoadingAltListener(val fragment: TranslateFragment)

    companion object {
        // The model shown in the input and result, from history, favourites or the last translation.
        @JvmField
        var lastSelectedModel: TranslateModel? = null

        @JvmStatic
        fun toggleLanguages(fragment: TranslateFragment) = fragment.toggleLanguages()

        @JvmStatic
        fun getSourceLanguage(fragment: TranslateFragment): String? = fragment.translateViewModel.languagePair.value?.first
    }
}
