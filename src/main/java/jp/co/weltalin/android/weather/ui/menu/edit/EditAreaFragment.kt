/*
 * Lets the user edit the saved area list. Rows from viewModel.items are shown through
 * AreaListAdapter, whose check and swap callbacks go back to the view model. The add button opens
 * area search, and the list is saved on every pause. The delete button removes checked items at
 * once when pushAreas, widgetAreas and quickToolAreas are all empty. Otherwise it shows a
 * DeleteConfirmDialog, and that dialog's result runs updateCheckedAreas.
 */
package jp.co.weltalin.android.weather.ui.menu.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import databinding.AddButtonBinding
import dialog.DeleteConfirmDialog
import jp.co.weltalin.android.weather.feature.log.EditAreaLogViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.ui.search.AreaSearchLauncher
import kotlinx.coroutines.launch
import launcher.AreaSearchLaunchers
import views.FragmentEditAreaBinding

class EditAreaFragment : VoiceScreen(R.layout.fragment_edit_area) {

    internal val viewModel: EditAreaViewModel by viewModels()
    private val activityViewModel: MenuNavigator by activityViewModels()
    private val logViewModel: EditAreaLogViewModel by viewModels()
    private lateinit var adapter: AreaListAdapter
    private lateinit var binding: FragmentEditAreaBinding

    /**
     * Built when the fragment object is constructed, with a callback that receives this fragment.
     */
    private val areaSearchLauncher: AreaSearchLauncher =
        AreaSearchLaunchers.register(this, AreaSearchResultCallback(this))

    override fun onPause() {
        super.onPause()
        // The save runs in the activity-scoped view model's scope, not the fragment's
        // lifecycleScope, so it is not cancelled when this fragment's lifecycle moves past pause.
        activityViewModel.viewModelScope.launch {
            // saveAreaList() returns true when saving failed.
            if (viewModel.saveAreaList()) {
                activityViewModel.toastEvent.tryEmit(R.string.toast_register_area_failed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each required view is looked up by ID. A missing view throws a NullPointerException
        // naming the resource rather than failing later.
        val addButtonView = view.findViewById<View>(R.id.add_button)
            ?: throw missingViewException(view, R.id.add_button)
        val addButton = AddButtonBinding.bind(addButtonView)
        val deleteButton = view.findViewById<TextView>(R.id.delete_button)
            ?: throw missingViewException(view, R.id.delete_button)
        val list = view.findViewById<RecyclerView>(R.id.list)
            ?: throw missingViewException(view, R.id.list)
        binding = FragmentEditAreaBinding(
            addButton = addButton,
            deleteButton = deleteButton,
            list = list,
        )

        // The RecyclerView gets the wrapped adapter.listAdapter, while items are fed through
        // adapter.submitList in the observer below.
        adapter = AreaListAdapter(requireActivity(), viewModel::onCheck, viewModel::onSwap)
        binding.list.adapter = adapter.listAdapter

        val dividerHeight = resources.getDimensionPixelSize(R.dimen.divider_height)
        val divider = AreaDividerDecoration(dividerHeight)
        binding.list.addItemDecoration(divider)

        binding.addButton.root.setOnClickListener {
            areaSearchLauncher.launch()
        }

        binding.deleteButton.setOnClickListener {
            lifecycleScope.launch {
                showDeleteConfirmDialog()
            }
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
        }

        val logger = logViewModel

        run {
            // This is the total size of items at view creation, not only checked ones. It is 0
            // when the LiveData has no value yet.
            val checkedCount = viewModel.items.value?.size ?: 0
            val logViewModel = logger
            val logEnabled = logViewModel.account.isLoggedIn()
            val signInState = logViewModel.pageParams
            signInState.setLoggedIn(logEnabled)
            // Copies the page parameters into a mutable map before adding the count. For example,
            // 3 items yield "s_reg_n" = "3".
            val params = signInState.values.toMutableMap()
            params.putAll(arrayOf("s_reg_n" to checkedCount.toString()))
            logViewModel.viewLogger.sendView(
                params,
                EditAreaLogViewModel.SAVED_AREA_LIST_KEYS,
                EditAreaLogViewModel.AREA_LIST_INPUT_KEYS,
            )
        }

        // Registered on childFragmentManager because the confirm dialog is shown there with the
        // same request key. Tying it to viewLifecycleOwner drops the listener when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            REQUEST_DELETE_AREA,
            viewLifecycleOwner,
        ) { _, _ ->
            lifecycleScope.launch {
                updateCheckedAreas()
            }
        }
    }

    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    private fun deleteCheckedAreas() {
        // Keeps only unchecked items in their order. For example, [A checked, B, C checked]
        // becomes [B].
        viewModel.items.value = viewModel.currentItems().filter { !it.isChecked }
    }

    private suspend fun showDeleteConfirmDialog() {
        val isAlertsDeleted = viewModel.pushAreas().isNotEmpty()
        val isWidgetsDeleted = viewModel.widgetAreas().isNotEmpty()
        val isQuickTiles = viewModel.quickToolAreas().isNotEmpty()

        // When all three lookups are empty there is nothing to warn about, so deletion happens
        // without a dialog.
        if (!isAlertsDeleted && !isWidgetsDeleted && !isQuickTiles) {
            deleteCheckedAreas()
            return
        }

        val message = buildList {
            if (isAlertsDeleted) {
                add(getString(R.string.dialog_message_delete_push))
            }
            if (isWidgetsDeleted) {
                add(getString(R.string.dialog_message_delete_widget))
            }
            if (isQuickTiles) {
                add(getString(R.string.dialog_message_delete_quick_tool))
            }
        }

        val fragmentManager = childFragmentManager
        // Showing after state is saved would make the fragment transaction throw. The tag check
        // stops a second dialog from opening on repeated taps.
        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("DeleteConfirmDialog") == null) {
            val dialog = DeleteConfirmDialog()
            dialog.arguments = bundleOf(
                "KEY_REQUEST" to REQUEST_DELETE_AREA,
                "KEY_MESSAGE" to message.joinToString("\n"),
            )
            dialog.show(fragmentManager, "DeleteConfirmDialog")
        }
    }

    // Unchecks the areas that are used by push notifications, widgets or quick tools.
    private suspend fun updateCheckedAreas() {
        val deletedAlerts = viewModel.pushAreas()
        val deletedWidgets = viewModel.widgetAreas()
        val deletedQuickTiles = viewModel.quickToolAreas()

        val allTargets = deletedAlerts + deletedWidgets + deletedQuickTiles
        // Merging into a set of IDs collapses areas that appear in more than one list and gives
        // fast lookup per row.
        val idSet = allTargets.map { it.id }.toSet()

        // Only isChecked changes, and list order and all other fields stay as they are.
        viewModel.items.value = viewModel.currentItems().map { checkableAreaItem ->
            if (idSet.contains(checkableAreaItem.area.id)) {
                checkableAreaItem.copy(isChecked = false)
            } else {
                checkableAreaItem
            }
        }
    }

    private companion object {
        /**
         * Shared by the dialog arguments and the result listener, so both sides must use this same
         * value.
         */
        const val REQUEST_DELETE_AREA = "REQUEST_DELETE_AREA"
    }
}
