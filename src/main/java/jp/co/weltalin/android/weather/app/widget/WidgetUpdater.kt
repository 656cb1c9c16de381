/*
 * Keeps home-screen widgets in step with their stored widget parameters and the areas those
 * parameters point to, and redraws them. Each parameter is read from WidgetParamRepository and
 * resolved to an area, either a saved area or, for "current", a cached or freshly requested
 * address. createUpdater then picks a per-type updater that either draws the widget or shows its
 * reconfigure view. The cleanUp path removes stored rows that no longer match live widget ids or
 * saved areas. Any failed lookup during an update falls back to the reconfigure view plus an error
 * log.
 */
package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import unnamed.Area
import jp.co.weltalin.android.weather.app.oldwidget.RainRadarUpdater
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import kotlinx.coroutines.coroutineScope
import repository.DisasterRepository
import repository.CurrentAreaCacheRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundImmediateUseCase
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import logging.ErrorLogger
import mapper.toArea
import repository.MyAreaRepository
import forecastdomain.ForecastRepository
import repository.WidgetParamRepository

class WidgetUpdater(
    private val context: Context,
    private val myAreaRepository: MyAreaRepository,
    private val widgetParamRepository: WidgetParamRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
    private val forecastRepository: ForecastRepository,
    private val holidayRepository: HolidayRepository,
    private val requestAddressUseCase: Provider<RequestCurrentGeolocationAddressInForegroundImmediateUseCase>,
    private val disasterRepository: DisasterRepository,
    private val mapInfoRepository: MapInfoRepository,
) {

    /**
     * Created on first use and shared by the cleanup, updater-creation and update-all paths.
     */
    private val appWidgetManager: AppWidgetManager by lazy {
        AppWidgetManager.getInstance(context)
    }

    /**
     * Area cleanup runs only when existence cleanup removed nothing. For example, if one orphaned
     * row is deleted, the call returns true and stale-area rows wait for the next call.
     */
    suspend fun cleanUp(): Boolean {
        if (cleanUpExistence()) {
            return true
        }
        return cleanUpArea()
    }

    /**
     * Gathers every param whose areaId is not "current" and no longer resolves in
     * MyAreaRepository, and only then deletes them. Each delete also shows that widget's
     * reconfigure view. Returns true when at least one row was removed.
     */
    internal suspend fun cleanUpArea(): Boolean {
        var isChanged = false
        for (wp in buildList {
            widgetParamRepository.getAll().forEach { wp ->
                if (wp.areaId != "current") {
                    // The elvis branch adds the param only when the lookup returns null.
                    myAreaRepository.get(wp.areaId) ?: add(wp)
                }
            }
        }) {
            delete(wp.type, wp.id)
            isChanged = true
        }
        return isChanged
    }

    /**
     * Reconciles in both directions for every widget type. Stored rows whose id the
     * AppWidgetManager no longer lists are deleted. Listed ids that have no stored row get the
     * reconfigure view. Only deletions set the result, so a pass that merely shows reconfigure
     * views returns false.
     */
    internal suspend fun cleanUpExistence(): Boolean {
        var isChanged = false

        val allWidgetParams = widgetParamRepository.getAll()
        WidgetParam.Type.entries.forEach { type ->
            val widgetParams = allWidgetParams.filter { it.type == type }

            // DB上の widgetId と現存する AppWidget Id の整理
            val componentName = WidgetUtils.getComponentName(context, type)
            // Kept as a set so the membership checks below are direct lookups.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName).toSet()
            widgetParams.filter { !appWidgetIds.contains(it.id) }.forEach { wp ->
                widgetParamRepository.delete(wp.id)
                isChanged = true
            }

            // 現存する AppWidget Id と DB上の widgetId の整理
            val dbWidgetIds = widgetParams.map { it.id }.toSet()
            appWidgetIds.filter { !dbWidgetIds.contains(it) }.forEach { appWidgetId ->
                createUpdater(appWidgetId, type).showReconfigureView()
            }
        }

        return isChanged
    }

    /**
     * The when is exhaustive over the type enum, so every type needs a branch here. For
     * RAIN_RADAR, an anonymous BaseWidgetUpdater opens a coroutineScope and hands that scope to
     * RainRadarUpdater. The update therefore returns only after any coroutines launched in that
     * scope finish.
     */
    private fun createUpdater(appWidgetId: Int, type: WidgetParam.Type): BaseWidgetUpdater {
        return when (type) {
            WidgetParam.Type.FORECAST_1DAY -> {
                Forecast1DayUpdater(context, appWidgetManager, appWidgetId, forecastRepository, holidayRepository)
            }
            WidgetParam.Type.FORECAST_2DAYS -> {
                Forecast2DaysUpdater(context, appWidgetManager, appWidgetId, forecastRepository, holidayRepository)
            }
            WidgetParam.Type.FORECAST_4DAYS -> {
                Forecast4DaysUpdater(context, appWidgetManager, appWidgetId, forecastRepository, holidayRepository)
            }
            WidgetParam.Type.TEMPERATURE_GRAPH -> {
                TemperatureGraphUpdater(context, appWidgetManager, appWidgetId, forecastRepository)
            }
            WidgetParam.Type.RAIN_RADAR -> object : BaseWidgetUpdater(context, appWidgetManager, appWidgetId) {
                override suspend fun update(param: WidgetParam, area: Area) = coroutineScope {
                    RainRadarUpdater(context, this, disasterRepository, forecastRepository, mapInfoRepository).update(param, area)
                }
            }
        }
    }

    /**
     * Removes the stored row, then shows the reconfigure view for the same id. The placed widget
     * itself is left in place.
     */
    suspend fun delete(type: WidgetParam.Type, appWidgetId: Int) {
        widgetParamRepository.delete(appWidgetId)
        createUpdater(appWidgetId, type).showReconfigureView()
    }

    suspend fun deleteIds(type: WidgetParam.Type, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            delete(type, it)
        }
    }

    /**
     * The reconfigure views are shown before any rows are deleted, because getByAreaId needs the
     * rows to supply each widget's id and type.
     */
    suspend fun deleteByAreaIds(areaIds: List<String>) {
        areaIds.flatMap { widgetParamRepository.getByAreaId(it) }.forEach {
            createUpdater(it.id, it.type).showReconfigureView()
        }
        areaIds.forEach {
            widgetParamRepository.deleteByAreaId(it)
        }
    }

    /**
     * Returns null for a null param. For a "current" param, it also returns null when there is no
     * cached area and no location permission, or when the address request yields no value.
     */
    internal suspend fun getArea(wp: WidgetParam?): Area? {
        if (wp == null) return null
        // For the current location, use the cached geocode result; request a new one only when location access is allowed
        return if (wp.areaId == "current") {
            val cachedArea = currentAreaCacheRepository.addressFlow.first()
            if (cachedArea.isNotEmpty) {
                return cachedArea
            }
            if (Locations.hasPermission(context).not()) {
                return null
            }
            // get() takes a use-case instance from the Provider, and the second call invokes it.
            val addressResult = requestAddressUseCase.get()()
            addressResult.getOrNull()?.toArea()
        } else {
            myAreaRepository.get(wp.areaId)
        }
    }

    suspend fun updateWidget(type: WidgetParam.Type, appWidgetId: Int) {
        val wp = widgetParamRepository.get(appWidgetId)
        val area = getArea(wp)
        val updater = createUpdater(appWidgetId, type)
        // A missing param or a missing area both lead to the reconfigure view.
        if (wp != null && area != null) {
            updater.update(wp, area)
        } else {
            updater.showReconfigureView()
            ErrorLogger.e("Data could not be acquired.(type = $type, param = $wp, area = $area)")
        }
    }

    suspend fun updateWidgets(type: WidgetParam.Type, appWidgetIds: IntArray) {
        appWidgetIds.forEach { updateWidget(type, it) }
    }

    /**
     * Uses the given param directly instead of reading it by id, so only a missing area triggers
     * reconfiguration.
     */
    suspend fun updateParam(widgetParam: WidgetParam) {
        val area = getArea(widgetParam)
        val updater = createUpdater(widgetParam.id, widgetParam.type)
        if (area != null) {
            updater.update(widgetParam, area)
        } else {
            updater.showReconfigureView()
            ErrorLogger.e("Data could not be acquired.(param = $widgetParam, area = $area)")
        }
    }

    /**
     * Widget ids come from the AppWidgetManager, not from stored rows. Any id without a row
     * therefore ends in the reconfigure view.
     */
    suspend fun updateAllWidgets() {
        WidgetParam.Type.entries.forEach { type ->
            val appWidgetIds = appWidgetManager.getAppWidgetIds(WidgetUtils.getComponentName(context, type))
            updateWidgets(type, appWidgetIds)
        }
    }

    /**
     * Redraws every widget whose stored param is bound to the given areaId.
     */
    suspend fun updateWidgets(areaId: String) {
        widgetParamRepository.getByAreaId(areaId).forEach { updateParam(it) }
    }

}
