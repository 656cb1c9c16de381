/*
 * Holds the state for the snow-depth radar mode at one map point. It loads the radar frames, the
 * point's hourly snow depths and, when asked, the point's address, and turns them into flows that
 * the sheet reads. Each fetch runs in viewModelScope and pushes its result into a replaying flow,
 * or pushes null after logging a failure. The depth value, the sheet's time/offset pair and the
 * graph description are all combined from those flows and the shared playback offset, so a change
 * to either recomputes them together. A new point triggers fetches only when its PointKey differs,
 * and a fresh snow-depth result can trigger a frame reload.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import android.app.Application
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.core.common.geocoder.GeolocationAddress
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.data.radar.map.point.PointRadarRepository
import jp.co.weltalin.android.weather.feature.radar.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.ErrorLogger
import geo.PointKey
import radarframe.RadarPlaybackFrames

internal class SnowDepthViewModel(
    application: Application,
    private val infoRepository: MapInfoRepository,
    private val pointRepository: PointRadarRepository,
    private val geocoderRepository: GeocoderRepository,
) : AndroidViewModel(application), RadarModeContract {
    /**
     * Replays the latest frame set, or null after a failed load. With replay 1 and DROP_OLDEST,
     * tryEmit never suspends and always succeeds, and the newest value replaces the old one.
     */
    private val frames = MutableSharedFlow<RadarPlaybackFrames?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // Emits true while no frames are available.
    val hasFrames = frames.map { it == null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * The playback offset relative to the data's startIndex. It is exposed as mutable through
     * progressOffsetFlow, so callers set it there.
     */
    private val offset = MutableStateFlow(0)
    val progressOffsetFlow get() = offset
    private val pointSnowDepths = MutableSharedFlow<PointSnowDepth?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val address = MutableStateFlow<GeolocationAddress?>(null)
    /**
     * Reads items[startIndex + offset]. With startIndex 3 and offset -1 it reads item 2. Null
     * data, or an index outside the list, yields Depth.Unknown.
     */
    val snowDepthFlow = combine(pointSnowDepths, offset) { snowDepths, index ->
        snowDepths?.items?.getOrNull(snowDepths.startIndex + index)?.depth ?: PointSnowDepth.Depth.Unknown
    }.distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, PointSnowDepth.Depth.Unknown)

    /**
     * combine waits until every source has emitted, so nothing is emitted until both frames and
     * snow depths have arrived at least once.
     */
    val sheetTimeAndOffsetFlow = combine(
        frames.distinctUntilChanged(),
        pointSnowDepths,
        offset,
    ) { frames, snowDepths, offset ->
        toSheetPair(frames, snowDepths, offset)
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Emits only after both snow depths and the address have arrived. The debounce keeps a value
     * only if no newer one follows within 500 ms, so quick successive updates collapse into the
     * last one.
     */
    val pointAnnounceFlow = combine(pointSnowDepths, address, ::makePointAnnounce).debounce(500.toDuration(DurationUnit.MILLISECONDS)).distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    val graphContentDescriptionFlow = combine(pointSnowDepths, offset, ::makeGraphContentDescription).distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Read only inside updatePoint when the key changes. Setting it to true later does not fetch
     * the address for the current point.
     */
    var shouldFetchAddress = false
    private var point: Point? = null

    /** The sheet's graph: the point's snow depth at each hour. */
    val snowDepthData: Flow<PointSnowDepth?> get() = pointSnowDepths

    /** The sheet's place, and whether the sheet stands above its small height (the place's address is read then). */
    val lastCenter: Point? get() = point
    var sheetOpen = false

    /**
     * Emits a single empty string and then completes.
     */
    val announcement: Flow<String>
        get() = flowOf("")

    val sheetTimeAndOffset: Flow<Pair<Long, Int>?>
        get() = sheetTimeAndOffsetFlow

    /**
     * Accepts only the first point. Once a point is set, later calls are ignored, and updatePoint
     * must be used to move it.
     */
    fun onPointChanged(point: Point) {
        if (this.point != null) return
        updatePoint(point)
    }

    /**
     * These contract methods delegate to this class's own flows. setInitialPoint therefore follows
     * the same first-point-only rule as onPointChanged.
     */
    override fun getMessageFlow() = announcement
    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> = sheetTimeAndOffset
    override fun getLoadingFlow(): Flow<Boolean> = hasFrames
    override fun setInitialPoint(point: Point) = onPointChanged(point)

    fun fetchLayerSet() {
        viewModelScope.launch {
            infoRepository.getFrames()
                .onSuccess { frames.tryEmit(it) }
                .onFailure {
                    ErrorLogger.log(it)
                    frames.tryEmit(null)
                }
        }
    }

    fun fetchLocationAddress(point: Point) {
        viewModelScope.launch {
            geocoderRepository.requestForAddress(point.latitude(), point.longitude())
                .onSuccess { address.emit(it) }
                .onFailure {
                    ErrorLogger.log(it)
                    address.emit(null)
                }
        }
    }

    fun fetchPointSnowDepth(point: Point) {
        viewModelScope.launch {
            pointRepository.getPointSnowDepth(point.latitude(), point.longitude())
                .onSuccess { pointSnowDepth ->
                    pointSnowDepths.emit(pointSnowDepth)
                    // Reload the frames when they are missing or older than the point data.
                    val lastFrame = frames.replayCache.lastOrNull()
                    // A snow-depth timestamp of 1,000 against frames with baseTime 900 reloads the
                    // frames. An equal or older timestamp keeps the cached set.
                    if (lastFrame == null || pointSnowDepth.timestamp > lastFrame.baseTime) {
                        fetchLayerSet()
                    }
                }
                .onFailure {
                    ErrorLogger.log(it)
                    pointSnowDepths.emit(null)
                }
        }
    }

    fun currentOffset(): Int {
        return offset.replayCache.lastOrNull() ?: 0
    }

    fun updatePoint(point: Point) {
        val prev = this.point
        // The point is stored even when its key is unchanged, so lastCenter reflects the newest
        // coordinates even though no fetch starts.
        this.point = point
        // Fetch again only when the point's key differs from the previous one.
        if (prev == null || PointKey.encode(prev.latitude(), prev.longitude()) != PointKey.encode(point.latitude(), point.longitude())) {
            fetchPointSnowDepth(point)
            if (shouldFetchAddress) {
                fetchLocationAddress(point)
            }
        }
    }

    // Uses the point's snow-depth timeline, falling back to the radar frames when it is missing or empty.
    private fun toSheetPair(frames: RadarPlaybackFrames?, snowDepths: PointSnowDepth?, offset: Int): Pair<Long, Int>? = if (frames == null) {
        // No pair is produced without frames, even when snow depths exist.
        null
    } else if (snowDepths == null || snowDepths == PointSnowDepth.EMPTY) {
        // With a frames startIndex of 5 and offset 2, this returns frames[7].time paired with 2.
        // An index past the end of the list gives null.
        frames.frames.getOrNull(frames.startIndex + offset)?.let { it.time to offset }
    } else {
        snowDepths.items.getOrNull(snowDepths.startIndex + offset)?.let { it.time to offset }
    }

    private fun makeGraphContentDescription(snowDepths: PointSnowDepth?, offset: Int): String {
        // Returns an empty string when there is no data or when the offset points outside the
        // items.
        val snowDepths = snowDepths ?: return ""
        val application = getApplication<Application>()
        var text = ""
        snowDepths.items.getOrNull(snowDepths.startIndex + offset)?.let { item ->
            val depthText = when (val depth = item.depth) {
                is PointSnowDepth.Depth.Value -> application.getString(R.string.wr_description_snow_depth, depth.depth)
                else -> application.getString(R.string.wr_description_unknown)
            }
            val snowDepthText = application.getString(R.string.wr_description_action_sheet_seekbar_snow_depth_message, depthText, snowDepths.label)
            val timeFormat = application.getString(R.string.wr_description_action_sheet_seekbar_time_format)
            val timePrefix = application.getString(
                when {
                    // A positive offset uses the future wording, a negative one the past wording,
                    // and zero the current wording. In each case the item's time is formatted with
                    // the pattern taken from the resource.
                    offset > 0 -> R.string.wr_description_action_sheet_seekbar_time_format_future
                    offset < 0 -> R.string.wr_description_action_sheet_seekbar_time_format_past
                    else -> R.string.wr_description_action_sheet_seekbar_time_format_current
                },
                DateFormat.format(timeFormat, item.time).toString(),
            )
            // joinToString's default separator places ", " between the time phrase and the depth
            // phrase.
            text = listOf(timePrefix, snowDepthText).joinToString()
        }
        return text
    }

    /**
     * Returns an empty string until both the snow depths and the address are known. After that,
     * the address name and the data's label are joined with ", ".
     */
    private fun makePointAnnounce(snowDepths: PointSnowDepth?, address: GeolocationAddress?): String = when {
        snowDepths == null || address == null -> ""
        else -> listOf(address.name, snowDepths.label).joinToString()
    }
}
