/*
 * Shows the stored favourite translations and lets the user open one, unfavourite one or clear
 * them all. onCreateView inflates the binding and gets a FavouriteViewModel built from the local
 * database's translate DAO. onViewCreated points the adapter's listeners at this fragment and
 * feeds the adapter from the view model's translateModels, switching an empty-state panel on or
 * off. Removals are launched as coroutines on the view model's scope through clearFavTranslate and
 * clearAllFavTranslate; the adapter only ever receives the observed list.
 */
package com.evdavik.translator.ui.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.ListContainerBinding
import app.favourite.ActionFavouriteToTranslate
import app.favourite.FavouriteViewModel
import app.favourite.FavouriteViewModelFactory
import app.favourite.clearAllFavTranslate
import app.favourite.clearFavTranslate
import app.ui.adapter.TranslateAdapter
import com.evdavik.translator.data.db.LocalDatabase
import com.evdavik.translator.data.model.TranslateModel
import com.sldroid.sinhalatranslator_v1.R
import app.util.navigateSafe
import kotlinx.coroutines.launch

/**
 * Lists the favourite translations. A row's action removes it, a tap opens it on the translate
 * screen, and the delete menu action clears all.
 */
class FavouriteFragment : Fragment(), TranslateAdapter.TranslateItemClickListener,
    TranslateAdapter.TranslateActionListener {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep the
     * destroyed view tree alive.
     */
    private var binding: ListContainerBinding? = null
    private lateinit var favouriteViewModel: FavouriteViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListContainerBinding.inflate(inflater, container, false)
        // Without this, onOptionsItemSelected never receives the delete action.
        setHasOptionsMenu(true)
        val application = requireActivity().application
        val dataSource = LocalDatabase.getInstance(application).translateDao()
        // Scoped to this fragment, so the same view model and its list survive a view rebuild such
        // as a rotation.
        favouriteViewModel = ViewModelProvider(this, FavouriteViewModelFactory(dataSource, application))
            .get(FavouriteViewModel::class.java)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TranslateAdapter()
        adapter.itemClickListener = this
        adapter.actionListener = this
        // A long press does nothing here.
        adapter.itemLongClickListener = TranslateAdapter.TranslateItemLongClickListener { }
        binding!!.recyclerView.adapter = adapter

        binding!!.itemLayout.imageIcon.setImageResource(R.drawable.ic_undraw_favourites)
        binding!!.itemLayout.titleText.text = getString(R.string.favourite_empty_title)
        binding!!.itemLayout.bodyText.text = getString(R.string.favourite_empty_sub_title)

        // Observing with viewLifecycleOwner stops delivery at onDestroyView, before binding is
        // nulled; observing with the fragment itself would let a late update dereference a null
        // binding.
        favouriteViewModel.translateModels.observe(viewLifecycleOwner, Observer {
            binding!!.itemLayout.rootView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(it)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unhandled items return false so the host can still act on them.
        return when (item.itemId) {
            R.id.action_delete -> {
                favouriteViewModel.scope.launch { clearAllFavTranslate(favouriteViewModel) }
                true
            }
            else -> false
        }
    }

    override fun onItemClick(model: TranslateModel) {
        findNavController().navigateSafe(ActionFavouriteToTranslate(model))
    }

    override fun onActionClick(model: TranslateModel) {
        // Only the favourite flag of this row's id is cleared; the row leaves the screen when the
        // observed list changes.
        favouriteViewModel.scope.launch { clearFavTranslate(favouriteViewModel, model.id) }
    }
}
