/*
 * Holds the lightning radar mode's state. fetchLayerSet loads a frame set from MapInfoRepository
 * and pushes it, or null on failure, into frameEvents. An availability flag and a (frame time,
 * offset) pair are derived from it, the pair combining the latest set with sheetOffset. All
 * derived flows start eagerly in viewModelScope. The label is always an empty string and point
 * selection does nothing.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import frames.RadarFrameSet

internal class LightningViewModel(
    private val mapInfoRepository: MapInfoRepository
) : ViewModel(), RadarModeContract {
    /**
     * Replay of 1 with DROP_OLDEST makes tryEmit always succeed without suspending, and late
     * subscribers get the latest set.
     */
    val frameEvents = MutableSharedFlow<RadarFrameSet?>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * True after a failed load; starts false before any load completes.
     */
    val unavailableFlow: StateFlow<Boolean> = frameEvents
        .distinctUntilChanged()
        .map { it == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Frame index relative to the set's startIndex, not an absolute index.
     */
    val sheetOffset = MutableStateFlow(0)

    /**
     * Same computation and sources as timeAndOffsetFlow.
     */
    val sheetTimeAndOffsetFlow: SharedFlow<Pair<Long, Int>?> = frameEvents
        .distinctUntilChanged()
        .combine(sheetOffset) { events, index ->
            events ?: return@combine null
            // Example: startIndex 3 and sheet offset 2 select frame 5; an out-of-range index
            // yields null.
            val offset = events.startIndex + index
            val frameTime = events.frames.getOrNull(offset)?.time ?: return@combine null
            frameTime to index
        }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // Recomputes from the latest frame set whenever the frame set or the sheet offset changes
    val timeAndOffsetFlow: SharedFlow<Pair<Long, Int>?> = frameEvents
        .distinctUntilChanged()
        .combine(sheetOffset) { frameSet, index ->
            frameSet ?: return@combine null
            // Subscribes to the frame events, so a new frame set alone also emits here.
            val offset = frameSet.startIndex + index
            val frameTime = frameSet.frames.getOrNull(offset)?.time ?: return@combine null
            frameTime to index
        }
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * The getter builds a new flow on each access, emitting one empty string.
     */
    val labelFlow: Flow<String>
        get() = flowOf("")

    fun onPointSelected(point: Point) {
        // ignore
    }

    override fun getMessageFlow() = labelFlow
    /**
     * Pair is covariant, so Pair<Long, Int> is returned as Pair<Long?, Int>.
     */
    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> = timeAndOffsetFlow
    /**
     * Loading is reported as the unavailable flag, so it is true only after a failed load.
     */
    override fun getLoadingFlow(): Flow<Boolean> = unavailableFlow
    override fun setInitialPoint(point: Point) = onPointSelected(point)

    fun fetchLayerSet() {
        viewModelScope.launch {
            // Failure emits null, which sets unavailableFlow to true and makes both time flows
            // emit null.
            val result = mapInfoRepository.loadFrameSet()
            if (result.isSuccess) {
                // getOrThrow cannot throw here because success was checked first.
                frameEvents.tryEmit(result.getOrThrow())
            } else {
                frameEvents.tryEmit(null)
            }
        }
    }
}
