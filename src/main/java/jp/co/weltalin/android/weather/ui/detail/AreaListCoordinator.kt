/*
 * Builds the detail screen's page list from three sources: a geolocated current area, the
 * registered areas from MyAreaRepository and one temporary area, combined into one replayed shared
 * flow. A location fetch runs only when requested; its result is geocoded, and the current area
 * changes only when the result has a valid JIS code. The temporary area and each emitted list are
 * written to AreaStateStore under the companion keys. All work runs in the exposed scope on the
 * main dispatcher.
 */
package jp.co.weltalin.android.weather.ui.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import unnamed.Area
import unnamed.copy
import unnamed.isValid
import areakey.AreaKey
import geolocation.GeolocationRepository
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import com.google.protobuf.SharedHelpers
import jp.co.weltalin.android.weather.core.common.area.AreaStateStore
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.domain.common.CurrentLocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import log.ErrorLogger
import mapper.AreaMapper

class AreaListCoordinator(
    application: Application,
    savedStateHandle: SavedStateHandle,
    geolocationRepository: GeolocationRepository,
    private val geocoderRepository: GeocoderRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
    private val myAreaRepository: MyAreaRepository,
) {
    private val savedState = AreaStateStore(savedStateHandle)
    private val currentLocationUseCase = CurrentLocationUseCase(geolocationRepository)
    /**
     * Starts as NONE, so the list has no location page until a fetch and geocode succeed.
     */
    private val currentArea = MutableStateFlow(Area.NONE)
    private val geolocationErrors = Channel<Throwable>(Channel.CONFLATED)
    private var isGeolocationFailed = false

    /** Runs the list's work; cancelled by the ViewModel. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The area on screen that is not registered (opened from a link or a search), or NONE. */
    val currentAreaFlow = MutableStateFlow(savedState.get<Area>(KEY_TEMPORARY_AREA) ?: Area.NONE)

    /** The pages: the current location, the registered areas, then the temporary area. */
    val areaListFlow: SharedFlow<List<Area>> =
        combine(currentArea, myAreaRepository.getAreaListStream(), currentAreaFlow, ::Triple)
            .transform { (current, list, temporary) ->
                emitAreaList(this, current, list.filter { it.id != temporary.id }, temporary)
            }
            .onEach { saveAreaList(it) }
            .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Reads the single replayed value, so it is empty until the first list has been emitted.
     */
    val areaList: List<Area> get() = areaListFlow.replayCache.firstOrNull() ?: emptyList()

    /**
     * Writes saved state first, then sets the flow, which makes the combined flow rebuild the
     * list; passing NONE clears the temporary page.
     */
    fun addTemporaryArea(area: Area) {
        savedState.put(area, KEY_TEMPORARY_AREA)
        currentAreaFlow.value = area
    }

    /**
     * Fire-and-forget: the result shows up only through currentArea and a rebuilt list.
     */
    fun updateCurrentLocation() {
        scope.launch { requestCurrentGeolocationIfNeed() }
    }

    suspend fun isTemporaryAreaRegisterable(): Boolean {
        val temporary = currentAreaFlow.value
        // All three must hold: for example, a valid new area with five areas already registered
        // still returns false.
        return temporary.isValid && myAreaRepository.get(temporary.id) == null && myAreaRepository.size() < 5
    }

    /** Registers the temporary area; it then stands among the registered ones. */
    suspend fun registerTemporaryArea(): Boolean {
        val temporary = currentAreaFlow.value
        // If put returns false, the temporary area stays as it is.
        if (!temporary.isValid || !myAreaRepository.put(temporary.copy(isTemporary = false))) return false
        // Clearing the temporary area leaves the registered copy in the list; while both exist,
        // the filter on id keeps the area from showing twice.
        addTemporaryArea(Area.NONE)
        return true
    }

    // Passes on only non-empty lists
    class NonEmptyCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        /**
         * Each value is cast to List, so T must be a list type.
         */
        override suspend fun emit(value: T) {
            if ((value as List<*>).isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }

    private suspend fun requestCurrentGeolocationIfNeed() {
        // Success clears the failure flag and geocodes the key; failure sets it and offers the
        // error to the conflated channel, which keeps only the newest one.
        currentLocationUseCase.fetch().fold(
            onSuccess = {
                isGeolocationFailed = false
                onCurrentAreaKey(it)
            },
            onFailure = {
                isGeolocationFailed = true
                geolocationErrors.trySend(it)
            }
        )
    }

    // Without a physical location the current area is replaced by NONE
    private fun selectCurrentArea(current: Area, isPhysical: Boolean): Area {
        return when {
            !isPhysical -> Area.NONE
            else -> current
        }
    }

    private suspend fun emitAreaList(
        collector: FlowCollector<List<Area>>,
        current: Area,
        list: List<Area>,
        temporary: Area,
    ) {
        // The order is current, registered, temporary; for example, current A, registered [B, C]
        // and temporary C give [A, B, C], because C was filtered from the registered part.
        val areaList = buildList {
            if (current.isValid) add(current)
            addAll(list)
            if (temporary.isValid) add(temporary)
        }
        // An empty list is emitted too, so the pages drop an area removed last.
        collector.emit(areaList)
        // Only the saved state changes here; currentAreaFlow keeps its value.
        if (areaList.isEmpty()) {
            // Nothing to show: store the temporary area instead
            savedState.put(Area.TEMPORARY.copy(), KEY_TEMPORARY_AREA)
        }
    }

    private fun saveAreaList(areaList: List<Area>) {
        // Runs for every emitted list, empty ones included.
        savedState.put(areaList, KEY_AREA_LIST)
    }

    private suspend fun onCurrentAreaKey(areaKey: AreaKey) {
        // A geocode failure is only logged, and a result without a valid JIS code is ignored; in
        // both cases the previous current area stays.
        geocoderRepository.geocode(areaKey).fold(
            onSuccess = { areaResult ->
                if (SharedHelpers.isJisCode(areaResult.jisCode)) {
                    currentAreaCacheRepository.update(areaResult)
                    currentArea.value = AreaMapper.toArea(areaResult)
                }
            },
            onFailure = { ErrorLogger.log(it) }
        )
    }

    private companion object {
        const val KEY_AREA_LIST = "KEY_AREA_LIST"
        const val KEY_TEMPORARY_AREA = "KEY_TEMPORARY_AREA"
    }
}
