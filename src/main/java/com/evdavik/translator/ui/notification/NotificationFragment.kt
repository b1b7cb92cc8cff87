/*
 * Displays stored notifications in a RecyclerView through a view model built over the local
 * database's notification DAO. onCreateView creates the binding and view model. onViewCreated then
 * wires the adapter, swipe-to-delete with an undo snackbar, and an observer that switches between
 * the list and an empty-state view and keeps the delete menu item in step. Tapping a row, or
 * arriving with a notification in the navigation arguments, passes that notification to
 * NotificationHelper.showNotification. The binding is cleared in onDestroyView, so its !! uses are
 * valid only while the view exists.
 */
package com.evdavik.translator.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper

import com.evdavik.translator.data.db.LocalDatabase
import com.evdavik.translator.data.model.NotificationModel
import com.google.android.material.transition.MaterialSharedAxis
import com.sldroid.sinhalatranslator_v1.R

import app.adapter.NotificationHelper
import app.adapter.SwipeToDeleteCallback
import app.ui.adapter.NotificationAdapter
import app.binding.ResultListBinding
import app.notification.NotificationFragmentArgs
import app.notification.NotificationViewModel
import app.notification.NotificationViewModelFactory
import app.notification.ShowUndoSnackbar

class NotificationFragment : Fragment(), NotificationAdapter.OnItemClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view alive.
     */
    private var binding: ResultListBinding? = null

    lateinit var notificationViewModel: NotificationViewModel
    /**
     * Assigned only when the options menu is created, which can happen after the list's first
     * emission; the observer checks initialization before using it.
     */
    private lateinit var deleteMenuItem: MenuItem
    @JvmField
    var selectedNotification: NotificationModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Z-axis transitions run forward (true) on enter and exit, and backward (false) on return
        // and reenter.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.notification_fragment, container, false)
        val resultBinding = ResultListBinding.bind(layout)
        this.binding = resultBinding
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
        val application = requireActivity().application
        val dataSource = LocalDatabase.getInstance(application).notificationDao()
        val model = ViewModelProvider(
            this,
            NotificationViewModelFactory(dataSource, application)
        ).get(NotificationViewModel::class.java)
        notificationViewModel = model
        return resultBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        deleteMenuItem = menu.findItem(R.id.action_delete)
        // The item is hidden while the empty-state view is visible, so delete-all is offered only
        // when the list has rows.
        deleteMenuItem.isVisible =
            !(binding!!.itemView.rootView.visibility == View.VISIBLE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                notificationViewModel.deleteAllNotifications()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = NotificationAdapter()
        adapter.itemClickListener = this
        binding!!.recyclerView.adapter = adapter

        //swipe to delete
        ItemTouchHelper(
            SwipeToDeleteCallback(
                requireContext(),
                {
                    // The swiped row's adapter position indexes the adapter's current list, and
                    // the item is kept in the field before the view model deletes it with an undo
                    // snackbar.
                    selectedNotification = adapter.currentList?.get(it.adapterPosition)
                    selectedNotification?.let { notification ->
                        notificationViewModel.deleteNotification(
                            notification,
                            ShowUndoSnackbar(this)
                        )
                    }
                }
            )
        ).attachToRecyclerView(binding!!.recyclerView)

        binding!!.itemView.imageIcon.setImageResource(R.drawable.ic_undraw_new_notifications)
        binding!!.itemView.titleText.setText(getString(R.string.notification_empty_title))
        binding!!.itemView.bodyText.setText(getString(R.string.notification_empty_sub_title))

        notificationViewModel.notifications.observe(
            viewLifecycleOwner,
            Observer {
                // For example, a null or empty list shows the empty-state view, while a list of
                // three items hides it.
                binding!!.itemView.rootView.setVisibility(
                    if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                )
                // If the menu is not built yet, onCreateOptionsMenu applies the same visibility
                // rule later from the empty-state view's state.
                if (::deleteMenuItem.isInitialized) {
                    deleteMenuItem.isVisible =
                        !(binding!!.itemView.rootView.visibility == View.VISIBLE)
                }
                // submitList compares the new list with the previous one, so only rows that
                // changed are redrawn.
                adapter.submitList(it)
            }
        )

        //show the notification passed in the navigation arguments
        val args: NotificationFragmentArgs by navArgs()
        // A notification passed through navigation is shown as soon as the view is created; a null
        // argument shows nothing.
        args.notificationModel?.let { notificationModel ->
            NotificationHelper.showNotification(
                requireContext(),
                notificationModel
            )
        }
    }

    //notification item click listener function
    override fun onItemClick(notificationModel: NotificationModel) {
        NotificationHelper.showNotification(
            requireContext(),
            notificationModel
        )
    }
}
