/*
 * Typhoon mode model holding the latest radar layer state and typhoon detail in replayed shared
 * flows, each filled by its own fetch call launched in viewModelScope. The contract flows are
 * fixed: message emits a single empty string, the time/offset flow completes without values, and
 * loading is a state that starts false.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import domain.TyphoonRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import model.TyphoonDetail
import radardata.RadarState

internal class TyphoonViewModel(
    private val radarInfo: MapInfoRepository,
    private val weatherRepository: TyphoonRepository
) : ViewModel(), RadarModeContract {
    /**
     * Replay 1 lets a screen that starts collecting after a fetch still receive its result; a null
     * value marks a failed fetch.
     */
    val layerEvents = MutableSharedFlow<RadarState?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val detailEvents = MutableSharedFlow<TyphoonDetail?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val message: Flow<String> get() = flowOf("")
    val loading = MutableStateFlow(false)
    /**
     * emptyFlow completes at once, so collectors of getTimeAndOffsetFlow never receive a pair in
     * this mode.
     */
    val timeAndOffset: Flow<Pair<Long, Int>?> get() = emptyFlow()
    val hasSheet: Flow<Boolean> get() = flowOf(false)
    var title: String = ""

    fun onPointClick(point: Point) {

    }

    override fun getMessageFlow() = message
    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> = timeAndOffset
    override fun getLoadingFlow(): Flow<Boolean> = loading
    override fun setInitialPoint(point: Point) {}

    /**
     * Any failure from the repository becomes a null event instead of an exception reaching the
     * caller.
     */
    fun fetchDetail() {
        viewModelScope.launch {
            weatherRepository.getTyphoonDetail().onSuccess {
                detailEvents.tryEmit(it)
            }.onFailure {
                detailEvents.tryEmit(null)
            }
        }
    }

    /**
     * Overlapping calls are not cancelled; whichever finishes last stays as the replayed value.
     */
    fun fetchLayerSet() {
        viewModelScope.launch {
            radarInfo.getRadarLayerSet().onSuccess {
                layerEvents.tryEmit(it)
            }.onFailure {
                layerEvents.tryEmit(null)
            }
        }
    }
}
