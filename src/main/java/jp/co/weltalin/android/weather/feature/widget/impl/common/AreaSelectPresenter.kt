/*
 * Builds the list of selectable area rows for a widget configuration fragment. The list starts
 * with a current-location entry, followed by the registered areas, and each row reports clicks
 * through onSelected. The chosen id is kept in selectedAreaId and shown as a check mark on the
 * matching row through areaViews, so rows must be populated before a selection can appear.
 * Choosing the current location passes through checks in order: the location source must be
 * enabled, then background permission must be held. An address lookup follows, which selects the
 * current entry on success and hands any error to the error handler.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.common

import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import unnamed.Area
import databinding.AreaViewHolder
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundUseCase
import jp.co.weltalin.android.weather.feature.permission.location.BackgroundPermissionRequester
import jp.co.weltalin.android.weather.feature.permission.location.LocationSourceDialog
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment
import kotlinx.coroutines.launch
import geolocation.GeolocationErrorHandler

internal class AreaSelectPresenter(
    private val fragment: BaseWidgetConfigurationFragment,
    private val container: LinearLayout,
    private val requestAddressUseCase: RequestCurrentGeolocationAddressInForegroundUseCase,
    private val backgroundPermissionRequester: BackgroundPermissionRequester,
    private val onSelected: (Area) -> Unit
) {

    /**
     * Holds each row's area id with its holder, in display order; after populateAreas the first
     * entry is the current-location row, whose spinner selectCurrentArea uses.
     */
    private val areaViews = mutableListOf<Pair<String, AreaViewHolder>>()

    private val currentArea = Area(
        Area.CURRENT.id, "", fragment.getString(R.string.wr_widget_current_area), "", "", "", false, false
    )

    private var selectedAreaId: String = ""

    fun selectCurrentArea() {
        val context = fragment.requireActivity()
        // ロケーションソースが無効な場合はダイアログを出す
        if (!Locations.isSourceEnabled(context)) {
            fragment.childFragmentManager.apply {
                if (!isStateSaved && findFragmentByTag("LocationSourceDialog") == null) {
                    LocationSourceDialog().show(this, "LocationSourceDialog")
                }
            }
            return
        }
        // 常時許可を持っていない場合は許可ダイアログを出す
        if (!Locations.hasBackgroundPermission(context)) {
            backgroundPermissionRequester.requestBackgroundPermission()
            return
        }

        // If populateAreas has not run, the list is empty and nothing happens, not even the
        // address lookup.
        areaViews.firstOrNull()?.second?.also { viewHolder ->
            viewHolder.progress.isVisible = true
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                requestAddressUseCase()
                    .onSuccess {
                        updateSelectedArea(currentArea.id)
                        onSelected(currentArea)
                    }
                    .onFailure {
                        GeolocationErrorHandler.handle(context, it)
                    }
                // Runs after either branch, so the spinner is hidden whether the lookup succeeded
                // or failed.
                viewHolder.progress.isVisible = false
            }
        }
    }

    fun updateSelectedArea(areaId: String) {
        // An unchanged id returns early and leaves the rows untouched, while click handlers still
        // call onSelected afterwards.
        if (selectedAreaId == areaId) return
        selectedAreaId = areaId

        areaViews.forEach { (id, holder) ->
            holder.check.isInvisible = id != areaId
        }
    }

    fun populateAreas(registeredAreas: List<Area>) {
        require(registeredAreas.isNotEmpty())
        val areas = buildList {
            add(currentArea)
            addAll(registeredAreas)
        }
        areas.forEach { area ->
            val viewHolder = AreaViewHolder.inflate(fragment.layoutInflater, container, false)
            viewHolder.title.text = area.name
            // The extra message appears only on the row whose id is "current".
            viewHolder.message.isVisible = area.id == "current"
            viewHolder.check.isInvisible = area.id != selectedAreaId
            viewHolder.progress.isVisible = false

            viewHolder.root.setOnClickListener {
                updateSelectedArea(area.id)
                onSelected(area)
            }
            container.addView(viewHolder.root)

            areaViews.add(area.id to viewHolder)
        }
        // Hides the divider under the final row so the list ends without a trailing line.
        areaViews.lastOrNull()?.second?.divider?.isVisible = false
    }
}
