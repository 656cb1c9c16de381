package jp.co.weltalin.android.weather.ui.detail

import unnamed.Area
import areakey.AreaKey
import repository.CurrentAreaCacheRepository
import com.google.protobuf.w0_2
import jp.co.weltalin.android.weather.core.common.area.AreaStateStore
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.domain.common.CurrentLocationUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import logging.ErrorLogger
import mapper.AreaMapper

class AreaListCoordinator(
    private val savedState: AreaStateStore,
    private val geocoderRepository: GeocoderRepository,
    private val currentAreaCacheRepository: CurrentAreaCacheRepository,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val currentArea: MutableStateFlow<Area>,
    private val geolocationErrors: Channel<Throwable>,
) {
    private var isGeolocationFailed = false

    // Passes on only non-empty lists
    class NonEmptyCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every value is cast to List<*>, so this collector only works when T is a list type;
            // any other type throws ClassCastException.
            if ((value as List<*>).isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }

    private suspend fun requestCurrentGeolocationIfNeed() {
        // trySend does not suspend, so an error is dropped if the channel cannot take it.
        currentLocationUseCase.fetch().fold(
            onSuccess = { isGeolocationFailed = false },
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
        // The order is fixed: current area first, then the saved list, then the temporary area.
        // For example, a valid current area, saved [a, b] and an invalid temporary area give
        // [current, a, b].
        val areaList = buildList {
            if (current.isValid) add(current)
            addAll(list)
            if (temporary.isValid) add(temporary)
        }
        // When the list is empty the collector is not called at all.
        if (areaList.isNotEmpty()) {
            collector.emit(areaList)
        } else {
            // Nothing to show: store the temporary area instead
            savedState.put(Area.TEMPORARY.copy(), KEY_TEMPORARY_AREA)
        }
    }

    private fun saveAreaList(areaList: List<Area>) {
        savedState.put(areaList, KEY_AREA_LIST)
    }

    private suspend fun onCurrentAreaKey(areaKey: AreaKey) {
        // Geocoding failures are only logged and leave the cached and current area unchanged.
        geocoderRepository.geocode(areaKey).fold(
            onSuccess = { areaResult ->
                if (w0_2.o(areaResult.code)) {
                    currentAreaCacheRepository.save(areaResult)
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
