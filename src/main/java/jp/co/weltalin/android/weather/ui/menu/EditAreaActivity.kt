/*
 * Runs the screen for editing the list of saved areas. The list comes from EditAreaViewModel, goes
 * through editableAreasLiveData and EditAreaObserver, and is shown by AreaListAdapter, whose item
 * callback and listener share that same view model. Edits stay in the view model until onPause
 * compares its areaIds with the stored ones. When they differ, onPause deletes the dropped areas,
 * saves the edited list, syncs, and posts areaListChanged. Returning from the back callback with a
 * chosen area adds it to the store at once. A permission result either refreshes the current
 * location or opens PermissionHelper.
 */
package jp.co.weltalin.android.weather.ui.menu

import android.app.Application
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import container.AppContainer as WeatherApp

import cache.LocationCache

import callback.ActivityCallback

import databinding.EditAreaBinding

import editarea.AreaItemCallback
import editarea.AreaItemListener
import editarea.AreaListAdapter
import editarea.EditAreaObserver
import editarea.EditAreaViewModel
import editarea.SpacingItemDecoration

import event.AreaEvents

import jp.co.weltalin.android.weather.util.extension.observeOnce

import listener.ActivityButtonListener
import listener.ActivityClickListener

import mapper.AreaMapper

import model.AreaInfo

import permission.PermissionHelper

import repository.CurrentLocationRefresher

import request.register

import result.addBackCallback

import selection.CurrentAreaHelper

import task.AreaTasks

import tracking.EditAreaTrackingViewModel

import widget.WidgetUpdater

class EditAreaActivity : AppCompatActivity() {
    private val areaViewModel: EditAreaViewModel by viewModels()
    private val trackingViewModel: EditAreaTrackingViewModel by viewModels()
    /**
     * An area is added only when one is returned and the flow was not canceled. The area is mapped
     * and stored, listeners get areaListChanged, and then permission state is observed once with
     * ActivityCallback code 4.
     */
    val backCallback = addBackCallback(true) { isCanceled, selectedArea ->
        if (selectedArea != null && !isCanceled) {
            getAreaViewModel().areaDatabase.add(AreaMapper.toAreaInfo(selectedArea))
            AreaEvents.areaListChanged.post(Unit)
            PermissionHelper.permissionState().observeOnce(this, ActivityCallback(this, 4))
        }
    }
    /**
     * A granted result refreshes the current location through the app container. Any other result
     * calls PermissionHelper.open.
     */
    val permissionLauncher = register {
        if (it) {
            CurrentLocationRefresher(WeatherApp.instance).refresh()
        } else {
            PermissionHelper.open(this)
        }
    }

    lateinit var binding: EditAreaBinding
    lateinit var adapter: AreaListAdapter

    /**
     * Logs the click on deleteLink. filter builds a new list, so editableAreas itself is unchanged
     * here. For example, with three areas and the second one selected, two areas are handed to l.
     */
    fun refreshAreaList() {
        trackingViewModel.logger.logClick(EditAreaTrackingViewModel.deleteLink)
        // Keep only the areas that are not marked as selected
        getAreaViewModel().editableAreas.filter {
            !it.selected
        }.let {
            getAreaViewModel().editableAreasLiveData.l(it)
        }
    }

    fun getAreaViewModel(): EditAreaViewModel {
        return areaViewModel
    }

    /**
     * Each area is matched to its position in areaIds by areaId. Ids that are not found give -1
     * and are skipped. Uses adapter, so this must run only after onCreate has assigned it.
     */
    fun deselectAreas(areas: List<AreaInfo>) {
        val areaIds = getAreaViewModel().areaIds
        areas.forEach { area ->
            val index = areaIds.indexOf(area.areaId)
            if (index >= 0) {
                getAreaViewModel().setSelected(index, false)
                adapter.i(index)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EditAreaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.m(true)

        // Both objects wrap the same view model, so item actions and the list read the same state.
        val callback = AreaItemCallback(getAreaViewModel())
        val listener = AreaItemListener(getAreaViewModel())
        adapter = AreaListAdapter(callback, listener)

        binding.recyclerView.adapter = adapter

        val spanCount = resources.getDimensionPixelSize(2131099830)
        binding.recyclerView.g(SpacingItemDecoration(spanCount))

        binding.anchorCurrentLocation.setOnClickListener(ActivityClickListener(this, 10))

        binding.anchorAddLocation.setOnClickListener(ActivityButtonListener(this, 7))

        getAreaViewModel().editableAreasLiveData.observe(this, EditAreaObserver(this))

        val tracking = trackingViewModel
        androidx.activity.t_2.C("edit_area")
        // Puts the registered area count into s_reg_n as a string, so 3 areas gives "3". Area
        // links for positions 1 to 6 are spread into the vararg.
        val params = tracking.paramsBuilder.build(
            "s_reg_n" to WeatherApp.instance.registeredAreas.size.toString()
        )
        tracking.logger.logView(
            params,
            EditAreaTrackingViewModel.deleteLink,
            *EditAreaTrackingViewModel.areaLink.forPositions(1..6),
            EditAreaTrackingViewModel.addAreaLink
        )
    }

    override fun onPause() {
        super.onPause()
        getAreaViewModel().let { viewModel ->
            val webAreaIds = viewModel.areaDatabase.getAll().map { it.areaId }
            // List equality also compares order, so only an unchanged list and order skip saving
            // and notifying. Example: stored [A,B,C] and edited [A,C] gives deletable [B]. B is
            // removed from the area id set and widgets are notified with {B}. A pure reorder such
            // as [C,A,B] deletes nothing but is still saved.
            if (viewModel.areaIds == webAreaIds) {
                return@let
            }

            // Clean up areas that were removed from the list
            val deletableAreaIds = webAreaIds.filterNot { it in viewModel.areaIds }
            if (deletableAreaIds.isNotEmpty()) {
                val selectedAreas = viewModel.settingsStore.getAreaIdSet().toMutableSet()
                deletableAreaIds.forEach { id ->
                    AreaTasks.deleteArea(viewModel.getApplication<Application>(), id)
                    selectedAreas.remove(id)
                }
                viewModel.settingsStore.setAreaIdSet(selectedAreas)
                WidgetUpdater.notifyAreasDeleted(viewModel.getApplication<Application>(), deletableAreaIds.toSet())
                WidgetUpdater.refresh(viewModel.getApplication<Application>())
            }
            viewModel.areaDatabase.save(viewModel.editableAreas.map { it.areaInfo })
            // Calls CurrentAreaHelper.init only when the store has no entry for the current area
            // id.
            viewModel.areaDatabase.get(CurrentAreaHelper.id()) ?: CurrentAreaHelper.init()
            LocationCache.refresh()
            AreaTasks.syncAreas(viewModel.getApplication<Application>())

            AreaEvents.areaListChanged.post(Unit)
            PermissionHelper.permissionState().observeOnce(this, ActivityCallback(this, 4))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
