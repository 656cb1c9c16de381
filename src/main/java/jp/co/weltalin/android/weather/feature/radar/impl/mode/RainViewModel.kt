/*
 * Keeps the rain radar state for one map point and turns it into flows for the radar sheet. The
 * main inputs are the radar frame list, refetched five minutes after each successful fetch through
 * a main-thread handler, the point radar for the current point, rainband feature ids and an
 * optional reverse-geocoded address. setInitialPoint or updatePoint sets currentPoint, then
 * fetchPointRadar runs, and it refetches the frame list when that list is missing or older than
 * the point radar. Several derived values read the replay caches of layerSetFlow and
 * pointRadarFlow directly instead of collecting them, so they reflect only the latest cached
 * values.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import logging.ErrorLogger
import jp.co.weltalin.storevisit.mesh.entity.SvPoint
import unnamed.GeohashLocation
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.core.common.geocoder.GeolocationAddress
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.data.radar.map.feature.RainbandFeatureRepository
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.data.radar.map.point.PointRadarRepository
import jp.co.weltalin.android.weather.feature.radar.R
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import radar.RadarFrameList
import jp.co.weltalin.android.weather.core.radar.map.point.PointRadar
import jp.co.weltalin.android.weather.core.radar.map.point.RainType

/**
 * The repositories are supplied from outside, and every fetch runs in viewModelScope, so requests
 * still running when the model is cleared are cancelled with it.
 */
class RainViewModel(
    application: Application,
    private val radarInfoRepository: MapInfoRepository,
    private val pointRadarRepository: PointRadarRepository,
    private val rainbandFeatureRepository: RainbandFeatureRepository,
    private val geocoderRepository: GeocoderRepository
) : AndroidViewModel(application), RadarModeContract {

    /**
     * The helpers are extensions on RainViewModel declared in the companion, so they can read the
     * instance's private flows.
     */
    companion object {
        /**
         * 5 minutes is 300000 ms, counted from each successful frame-list fetch rather than on a
         * fixed clock.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5)

        /**
         * 時間とオフセットを解決します。
         */
        private fun RainViewModel.resolveTimeAndOffset(layerSet: RadarFrameList?, pointRadar: PointRadar?, sliderIndex: Int): Pair<Long?, Int>? {
            // Gives null with no frame list; uses the frame at the index when the point radar is
            // missing or EMPTY, else the point radar's slot; a missing slot also gives null, and
            // the offset is the slider index unchanged.
            return when {
                layerSet == null -> null
                pointRadar == null || pointRadar == PointRadar.EMPTY -> layerSet.frameAt(sliderIndex)?.let { it.time to sliderIndex }
                else -> pointRadar.slotAt(sliderIndex)?.let { it.time to sliderIndex }
            }
        }

        /**
         * 表示中のフィーチャーIDと一致する場合のみレインバンドの取得結果を通知します。
         */
        private suspend fun RainViewModel.emitRainbandIfCurrent(callPointQuery: String, rainbandFeature: String?) {
            // A reply is emitted only if its query still equals the feature id of the frame now
            // selected, so a slow reply for an earlier frame cannot replace a newer one; before
            // that flow has any value, every reply is dropped.
            if (rainbandFeatureIdFlow.replayCache.lastOrNull() == callPointQuery) {
                rainbandFeatureIdSource.emit(rainbandFeature)
            }
        }
    }

    /**
     * The refresh runnable runs on the main thread; it only launches a coroutine, so no network
     * work happens there.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 定期的にレイヤセットを取り直す
    private val refreshRunnable = Runnable { fetchLayerSet() }

    /**
     * The text is resolved once at construction and reused for every failed or invalid fetch.
     */
    private val loadFailedMessage = application.getString(R.string.wr_load_failed_radar)

    /**
     * This stays null until a point is set, and fetchPointRadar does nothing while it is null.
     */
    private var currentPoint: Point? = null

    /** The map's center at the last camera change. */
    var lastCenter: Point? = null
    /**
     * This is checked only when the point's geohash changes, so enabling it does not fetch an
     * address for the current point.
     */
    var addressEnabled = false

    // レイヤーセットのキャッシュ
    private val layerSetFlow = MutableSharedFlow<RadarFrameList?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Loading means the latest frame list is null, which also holds after a failed or invalid
     * fetch; it starts false because layerSetFlow has emitted nothing yet.
     */
    private val loadingFlow = layerSetFlow
        .distinctUntilChanged()
        .map { it == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // メッセージを取得します。
    private val messageFlow = MutableStateFlow("")

    // 取得失敗フラグ
    private val fetchingFlag = MutableStateFlow(false)

    // シークバーインデックスのキャッシュ
    private val sliderIndex = MutableStateFlow(0)

    // 指定ポイントのレーダーのキャッシュ
    private val pointRadarFlow = MutableSharedFlow<PointRadar?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // リバースジオコーダの結果を取得します。
    val addressFlow = MutableStateFlow<GeolocationAddress?>(null)

    // 地点レーダーとシークバーインデックスの組
    val rainStrengthFlow = combine(
        pointRadarFlow,
        sliderIndex,
        transform = ::Pair
    ).distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // 時間
    val sheetTimeAndOffsetFlow = combine(
        layerSetFlow.distinctUntilChanged(),
        pointRadarFlow,
        sliderIndex
    ) { layerSet, pointRadar, sliderIndex ->
        resolveTimeAndOffset(layerSet, pointRadar, sliderIndex)
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // レインバンドの情報を取得します。
    private val rainbandFeatureIdFlow = combine(
        layerSetFlow.distinctUntilChanged(),
        sliderIndex
    ) { layerSet, sliderIndex ->
        layerSet?.frameAt(sliderIndex)?.rainbandFeatureId
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // 取得したレインバンドの情報です。
    val rainbandFeatureIdSource = MutableSharedFlow<String?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    // 時間とオフセット
    private val timeAndOffsetFlow = sliderIndex.map {
        // Only slider changes re-run this, so a new frame list or point radar shows here only
        // after the slider moves; with replay 0, new collectors get no earlier value.
        resolveTimeAndOffset(layerSetFlow.replayCache.lastOrNull(), pointRadarFlow.replayCache.lastOrNull(), it)
    }.distinctUntilChanged().shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    // 現在地を音声ガイド
    val pointAnnounceFlow = combine(pointRadarFlow, addressFlow, ::makePointAnnounce)
        .debounce(500.toDuration(DurationUnit.MILLISECONDS))
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // 棒グラフをアクセシビリティサービスから取得した時の内容。
    val graphContentDescriptionFlow = combine(pointRadarFlow, sliderIndex, ::makeGraphContentDescription)
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    override fun getMessageFlow(): Flow<String> {
        return messageFlow
    }

    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> {
        return timeAndOffsetFlow
    }

    override fun getLoadingFlow(): Flow<Boolean> {
        return loadingFlow
    }

    override fun setInitialPoint(point: Point) {
        // After the first point is set, later initial points are ignored and only updatePoint
        // moves it.
        if (currentPoint != null) {
            return
        }
        updatePoint(point)
    }

    private fun fetchLayerSet() {
        // Clearing any pending refresh first keeps calls from fetchPointRadar from stacking
        // several timers.
        handler.removeCallbacks(refreshRunnable)
        // The flag is reset before the request, so it reads true only after a failure.
        fetchingFlag.tryEmit(false)

        viewModelScope.launch {
            val result = radarInfoRepository.fetchRadarFrameList()
            result.onFailure {
                ErrorLogger.log(it)
                layerSetFlow.tryEmit(null)
                messageFlow.tryEmit(loadFailedMessage)
                // No refresh is posted on failure, so periodic fetching stops until something
                // calls fetchLayerSet again.
                fetchingFlag.emit(true)
            }.onSuccess {
                // An invalid list is shown like a failure (null list, failure message), but the
                // refresh is still scheduled.
                if (it.isValid) {
                    layerSetFlow.tryEmit(it)
                    messageFlow.tryEmit("")
                } else {
                    layerSetFlow.tryEmit(null)
                    messageFlow.tryEmit(loadFailedMessage)
                }
                fetchingFlag.emit(false)
                // 5分後にリ取得
                handler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MILLIS)
            }
        }
    }

    private fun fetchLocationAddress(point: Point) {
        viewModelScope.launch {
            geocoderRepository.requestForAddress(
                latitude = point.latitude(),
                longitude = point.longitude()
            ).onFailure {
                ErrorLogger.log(it)
                // Emitting null on failure clears the old address, which also empties the point
                // announcement.
                addressFlow.emit(null)
            }.onSuccess {
                addressFlow.emit(it)
            }
        }
    }

    fun fetchPointRadar() {
        val point = currentPoint ?: return
        viewModelScope.launch {
            val radar = pointRadarRepository.fetchPointRadar(
                latitude = point.latitude(),
                longitude = point.longitude()
            ).getOrElse {
                ErrorLogger.log(it)
                // On failure the frame-list freshness check below is skipped.
                pointRadarFlow.emit(null)
                return@launch
            }
            // An invalid radar is published as null, but its times are still compared below.
            pointRadarFlow.emit(if (radar.isValid) radar else null)
            // レイヤセットが無いか、地点レーダーの方が新しければレイヤセットを取り直す
            val layerSet = layerSetFlow.replayCache.lastOrNull()
            // A frame list is refetched when there is none or when the point radar's baseTime is
            // later than the list's.
            if ((layerSet == null) || (radar.baseTime > layerSet.baseTime)) {
                fetchLayerSet()
            } else {
                // With equal base times, the first slots are compared: if the point radar's slot 0
                // is later than frame 0, the list is stale and is fetched again.
                val pointRainSlot = radar.slotAt(0)
                val radarSlot = layerSet.frameAt(0)
                if ((pointRainSlot != null) &&
                    (radarSlot != null) &&
                    (pointRainSlot.time > radarSlot.time)
                ) {
                    fetchLayerSet()
                }
            }
        }
    }

    /**
     * レインバンドをフェッチします。
     */
    fun fetchRainband(callPointQuery: String?) {
        // A null query clears the result at once without a request.
        if (callPointQuery == null) {
            rainbandFeatureIdSource.tryEmit(null)
            return
        }
        viewModelScope.launch {
            val result = rainbandFeatureRepository.fetchRainbandFeatureId(callPointQuery)
            result.onFailure {
                ErrorLogger.log(it)
                // 失敗時はnullを通知する
                emitRainbandIfCurrent(callPointQuery, null)
            }.onSuccess {
                emitRainbandIfCurrent(callPointQuery, it)
            }
        }
    }

    /**
     * A StateFlow always holds a value, so the 0 fallback is never used in practice.
     */
    fun getSliderIndex() = sliderIndex.replayCache.lastOrNull() ?: 0

    /** The rain sheet's names: the offset its time seek selects, and the offset now. */
    val selectedOffset: MutableStateFlow<Int> get() = sliderIndex
    /**
     * This reads the same slider value as getSliderIndex.
     */
    fun currentOffset() = getSliderIndex()

    /** The point radar's timeline, for the sheet's time ruler. */
    val pointForecast: Flow<PointRadar?> get() = pointRadarFlow

    /** The radar's frames as a timeline (the present frame and each frame's time), for the sheet's time ruler. */
    val minuteForecast: Flow<PointRadar?>
        get() = layerSetFlow.map { frames ->
            frames?.let { PointRadar("", it.startIndex, -1, it.frames.map { frame -> domain.ForecastTimeline.ForecastTimeSlot(frame.time, 0.0, RainType.UNKNOWN, "") }) }
        }

    /**
     * The sheet's graph: the point radar's slots laid on the time seek's timeline (the radar's
     * frames, when there are some), each at the offset from the present where the sheet reads it;
     * the point radar's own timeline when there are no frames.
     */
    val forecastFlow: Flow<PointRadar?> = combine(pointRadarFlow, minuteForecast) { point, frames ->
        if (point == null || frames == null) {
            // Without both timelines, the point radar passes through unchanged, possibly null.
            point
        } else {
            // Point slots are moved onto the frame timeline: item i takes point.slotAt(i -
            // frames.observedDate), falling back to the frame's placeholder slot. With
            // frames.observedDate 12, item 10 reads slotAt(-2). forecastDate shifts the same way:
            // 12 + 9 - 3 = 21 for point values 9 and 3, and a negative value stays -1.
            frames.copy(
                forecastDate = if (point.forecastDate < 0) -1 else frames.observedDate + point.forecastDate - point.observedDate,
                dateWeatherList = frames.items.indices.map { point.slotAt(it - frames.observedDate) ?: frames.items[it] },
                text = point.text,
            )
        }
    }

    /** Whether the sheet stands above its small height (its place's address shows then). */
    var isSheetOpen = false

    fun updatePoint(newPoint: Point) {
        val lastPoint = currentPoint
        currentPoint = newPoint
        // Points are compared by their geohash, so a move that encodes to the same
        // value counts as no change and triggers no refetch. currentPoint is still replaced either
        // way.
        if ((lastPoint == null) || (GeohashLocation(SvPoint(lastPoint.latitude(), lastPoint.longitude())).hash != GeohashLocation(SvPoint(newPoint.latitude(), newPoint.longitude())).hash)) {
            // 座標が変わってたらデータを取り直す
            fetchPointRadar()
            // The address is fetched only on a real geohash change and only while enabled.
            if (addressEnabled) {
                fetchLocationAddress(newPoint)
            }
        }
    }

    /**
     * 棒のアクセシビリティサービスから取得した時の表示内容を作成します。
     */
    private fun makeGraphContentDescription(pointRadar: PointRadar?, sliderIndex: Int): String {
        // With no point radar, or no slot at the index, the description is empty.
        if (pointRadar == null) {
            return ""
        }
        val context = getApplication<Application>()
        val slot = pointRadar.slotAt(sliderIndex) ?: return ""
        val posString = slot.strengthText
        // The dash strength text means no rain, so the no-rain wording replaces a strength.
        val rainTypes = if (posString == "－") {
            context.getString(R.string.wr_description_action_sheet_no_rain)
        } else {
            // Rain types other than rain, rain-or-snow and snow give an empty description, not a
            // partial one.
            val rainString = when (slot.type) {
                RainType.RAIN -> context.getString(R.string.wr_radar_rain_strength)
                RainType.RAIN_OR_SNOW, RainType.SNOW -> context.getString(R.string.wr_radar_snow_strength)
                else -> return ""
            }
            "$rainString, $posString"
        }
        val clock = DateFormat.format(context.getString(R.string.wr_description_action_sheet_seekbar_time_format), slot.time).toString()
        // The sign of the index picks the wording: positive for the future, negative for the past,
        // and zero for now.
        val timeFormatResource = if (sliderIndex > 0) {
            R.string.wr_description_action_sheet_seekbar_time_format_future
        } else if (sliderIndex < 0) {
            R.string.wr_description_action_sheet_seekbar_time_format_past
        } else {
            R.string.wr_description_action_sheet_seekbar_time_format_current
        }
        // joinToString uses its default ", " separator, giving e.g. "time text, rain text".
        return listOf(
            context.getString(timeFormatResource, clock),
            rainTypes
        ).joinToString()
    }

    /**
     * Nothing is announced until both the point radar and the address are present; the 500 ms
     * debounce upstream merges their near-simultaneous updates.
     */
    private fun makePointAnnounce(pointRadar: PointRadar?, address: GeolocationAddress?) = if (pointRadar == null || address == null) {
        ""
    } else {
        listOf(address.name, pointRadar.description).joinToString()
    }

    override fun onCleared() {
        // Removing the pending runnable stops the main-thread handler from calling fetchLayerSet
        // after the model is cleared.
        handler.removeCallbacks(refreshRunnable)
    }
}
