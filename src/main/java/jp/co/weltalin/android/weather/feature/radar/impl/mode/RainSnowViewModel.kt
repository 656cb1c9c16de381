/*
 * Loads radar layer frames for the rain and snow mode and exposes them through the radar mode
 * contract. fetchLayerSet pushes either the loaded frames or null into sheetEvents and updates the
 * message. The loading flag and the time/offset pair are both derived from that replayed event,
 * and the pair also depends on the offset state. A frame's time is found by indexing the frames
 * from their start index shifted by the current offset.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.feature.radar.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import radarframe.RadarLayerFrames

internal class RainSnowViewModel(
    application: Application,
    private val radarInfo: MapInfoRepository
) : AndroidViewModel(application), RadarModeContract {
    /**
     * Resolved once at construction, so the coroutine in fetchLayerSet can emit the text without
     * needing a context.
     */
    private val loadFailedMessage = application.getString(R.string.wr_load_failed_radar)
    /**
     * Replay 1 with DROP_OLDEST keeps only the latest frame set, so tryEmit never fails and late
     * collectors still see the current state.
     */
    val sheetEvents = MutableSharedFlow<RadarLayerFrames?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Starts false, becomes true after a null event and false again after a frame set arrives;
     * this is what getLoadingFlow returns.
     */
    val hasSheet: StateFlow<Boolean> = sheetEvents.distinctUntilChanged().map { it == null }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )
    private val messageState = MutableStateFlow("")
    val message: Flow<String> get() = messageState

    /**
     * Offset relative to the frames' start index; callers write it directly and both derived pairs
     * recompute.
     */
    val offset = MutableStateFlow(0)
    val sheetTimeAndOffsetShared: SharedFlow<Pair<Long, Int>?> = combine(
        sheetEvents.distinctUntilChanged(),
        offset
    ) { sheet, offset ->
        if (sheet == null) return@combine null
        // Example: startIndex 3 with offset 2 reads frames[5]; an index outside the list, such as
        // offset -4 giving -1, yields null instead of throwing.
        val time = sheet.frames.getOrNull(sheet.startIndex + offset)?.time ?: return@combine null
        time to offset
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    /**
     * Recomputes when offset changes or a new layer set arrives; with replay 1, late collectors
     * get the latest value.
     */
    private val timeAndOffsetFlow: SharedFlow<Pair<Long, Int>?> = combine(sheetEvents, offset) { sheet, offset ->
        // Resolves the frame time at the current offset from the latest layer set
        if (sheet == null) return@combine null
        val time = sheet.frames.getOrNull(sheet.startIndex + offset)?.time ?: return@combine null
        time to offset
    }.distinctUntilChanged().shareIn(
        viewModelScope, SharingStarted.Eagerly, 1
    )
    val timeAndOffset: Flow<Pair<Long, Int>?> get() = timeAndOffsetFlow

    fun onPointClick(point: Point) {
        // do nothing
    }

    override fun getMessageFlow() = message
    /**
     * Pair<Long, Int> can be returned as Pair<Long?, Int> because Pair's type parameters are
     * covariant.
     */
    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> = timeAndOffset
    override fun getLoadingFlow(): Flow<Boolean> = hasSheet
    override fun setInitialPoint(point: Point) = onPointClick(point)

    fun fetchLayerSet() {
        viewModelScope.launch {
            // A failed fetch emits null frames and clears the message, while a loaded but invalid
            // set emits null frames and shows loadFailedMessage.
            val layerSet = radarInfo.getRadarLayerFrames().getOrElse {
                sheetEvents.tryEmit(null)
                messageState.tryEmit("")
                return@launch
            }
            if (layerSet.isValid) {
                sheetEvents.tryEmit(layerSet)
                messageState.tryEmit("")
            } else {
                sheetEvents.tryEmit(null)
                messageState.tryEmit(loadFailedMessage)
            }
        }
    }
}
