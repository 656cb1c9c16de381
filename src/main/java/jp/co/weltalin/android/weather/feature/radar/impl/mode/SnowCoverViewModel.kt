/*
 * Supplies snow cover info from the map-info repository to the UI as flows. fetchLayerSet loads it
 * in viewModelScope and emits the result into layerSetEvents, or emits null after logging a
 * failure. layerSetEvents replays the latest value to new collectors. snowCoverEnabled reads
 * hasLayerSet, a StateFlow derived from those events that starts at false.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepositoryImpl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.ErrorLogger
import snowcover.SnowCoverInfo
import snowcover.SnowCoverRepository

internal class SnowCoverViewModel(
    mapInfoRepository: MapInfoRepositoryImpl,
) : ViewModel(), SnowCoverRepositoryBase {
    private val repository: SnowCoverRepository = mapInfoRepository

    internal val layerSetEvents = MutableSharedFlow<SnowCoverInfo?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun layerIds(): Flow<String> = flowOf("")
    override fun timeSteps(): Flow<Pair<Long, Int>> = emptyFlow()

    override fun snowCoverEnabled(): Flow<Boolean> = hasLayerSet

    /**
     * Starts collecting when the ViewModel is created, so the value is current before any
     * subscriber arrives.
     */
    private val hasLayerSet: StateFlow<Boolean> = layerSetEvents.map { it == null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun fetchLayerSet() {
        viewModelScope.launch {
            repository.snowCover().onSuccess { info ->
                layerSetEvents.tryEmit(info)
            }.onFailure {
                ErrorLogger.log(it)
                layerSetEvents.tryEmit(null)
            }
        }
    }
}
