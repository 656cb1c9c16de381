package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import domain.RadarNoticeRepository
import domain.RadarSettingsRepository
import geolocation.GeolocationRepository
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.badge.RadarBadges
import jp.co.weltalin.android.weather.data.radar.badge.RadarBadgeRepository
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.RadarIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.ErrorLogger
import radar.RadarStatusRepository
import radarframe.RadarFrameList
import reload.ReloadMessage
import status.RadarStatusState
import unnamed.Area

/**
 * 雨雲レーダー画面の状態: 表示中のモードと、各モードのフレーム、表示中のフレーム、モードの可否、お知らせ、現在地。
 */
class RadarViewModel @Inject constructor(
    private val mapInfoRepository: MapInfoRepository,
    internal val statusRepository: RadarStatusRepository,
    internal val geolocationRepository: GeolocationRepository,
    internal val noticeRepository: RadarNoticeRepository,
    internal val settings: RadarSettingsRepository,
    internal val badgeRepository: RadarBadgeRepository,
) : ViewModel() {

    /** The mode shown, and the one shown before it (null at the start). */
    data class RadarState(val mode: RadarMode, val previousMode: RadarMode? = null)

    val radarState = MutableStateFlow(RadarState(RadarMode.RAIN))

    /** The mode shown; setting it tells the screen. Another mode starts again from its present frame. */
    var mode: RadarMode
        get() = radarState.value.mode
        set(value) {
            if (value != radarState.value.mode) frameOffset.value = 0
            radarState.value = RadarState(value, radarState.value.mode)
        }

    /** Rain radar frames, null until loaded or when the load failed. */
    val rainFrames = MutableStateFlow<RadarFrameList?>(null)

    /** Rain-snow frames, likewise. */
    val rainSnowFrames = MutableStateFlow<RadarFrameList?>(null)

    /** Lightning frames, likewise. */
    val lightningFrames = MutableStateFlow<RadarFrameList?>(null)

    /** The snow cover frame, likewise. */
    val snowCoverFrames = MutableStateFlow<RadarFrameList?>(null)

    /** Snow-depth frames, likewise. */
    val snowDepthFrames = MutableStateFlow<RadarFrameList?>(null)

    /** The typhoons' map, likewise. */
    val typhoonState = MutableStateFlow<radardata.RadarState?>(null)

    /** Whether the last load of the frames has ended (with or without them). */
    val framesLoaded = MutableStateFlow(false)

    /** Whether the map's style failed to load. */
    val mapLoadFailed = MutableStateFlow(false)

    /** The time slider's offset from the present frame. */
    val frameOffset = MutableStateFlow(0)

    /** The frames of the mode shown; null for a mode without time frames. */
    val modeFrames: Flow<RadarFrameList?> = radarState.flatMapLatest { framesOf(it.mode) ?: flowOf(null) }

    /** The time of the frame shown and its offset, for the map's time label; null without one. */
    val mapTime: Flow<Pair<Long, Int>?> = combine(modeFrames, frameOffset) { frames, offset ->
        frames?.frameAt(offset)?.let { it.time to offset }
    }.distinctUntilChanged()

    /** Which seasonal modes the status JSON lets the switch show. */
    val statusFlow = MutableSharedFlow<RadarStatusState>(replay = 1)

    /** The notice line (empty when there is none). */
    val reloadMessages = MutableSharedFlow<ReloadMessage>(replay = 1)

    /** The device's location last found for the camera. */
    val pointFlow = MutableStateFlow<Point?>(null)

    /** The map's camera after each change. */
    val cameraStateFlow = MutableSharedFlow<CameraState>(replay = 1)

    /** Each request moves the camera to [pointFlow]. */
    val locationRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The badges of the badge JSON (empty when it can't be had). */
    val badgeFlow = MutableSharedFlow<RadarBadges>(replay = 1)

    /** The badges the mode switch shows. */
    val badgeItems = MutableSharedFlow<List<RadarBadgeItem>>(replay = 1)

    /** The badge ids taken as clicked with the last badges shown (null: none). */
    val clickedBadgeIds = MutableSharedFlow<BadgeClickedIds?>(replay = 1)

    /** One mode's badge on the mode switch. */
    data class RadarBadgeItem(val mode: RadarMode, val id: String, val text: String, val color: RadarBadges.BadgeColor)

    /** The id of the badge last clicked in each mode (rain's are not kept). */
    data class BadgeClickedIds(val typhoon: String, val wind: String, val lightning: String, val rainSnow: String, val snowDepth: String) {
        operator fun get(mode: RadarMode): String? = when (mode) {
            RadarMode.TYPHOON -> typhoon
            RadarMode.WIND -> wind
            RadarMode.LIGHTNING -> lightning
            RadarMode.RAIN_SNOW -> rainSnow
            RadarMode.SNOW_DEPTH -> snowDepth
            else -> null
        }
    }

    fun currentMode() = mode

    /** The badge [id] of the mode shown counts as clicked. */
    fun setBadgeId(mode: RadarMode, id: String) {
        viewModelScope.launch { setBadgeClicked(mode, id) }
    }

    /** Whether [mode]'s map failed to load: its style, or the frames of a mode that has them. */
    fun failFlow(mode: RadarMode): Flow<Boolean> {
        val frames = framesOf(mode)
        return combine(mapLoadFailed, framesLoaded, frames ?: MutableStateFlow(null)) { mapFailed, loaded, list ->
            mapFailed || (frames != null && loaded && list == null)
        }
    }

    /** The frames of [mode], or null for a mode without time frames. */
    private fun framesOf(mode: RadarMode) = when (mode) {
        RadarMode.RAIN -> rainFrames
        RadarMode.RAIN_SNOW -> rainSnowFrames
        RadarMode.LIGHTNING -> lightningFrames
        RadarMode.SNOW_COVER -> snowCoverFrames
        RadarMode.SNOW_DEPTH -> snowDepthFrames
        else -> null
    }

    fun loadFrames() {
        framesLoaded.value = false
        viewModelScope.launch {
            rainFrames.value = mapInfoRepository.fetchRadarFrameList().getOrNull()
            rainSnowFrames.value = mapInfoRepository.getRadarLayerFrames().getOrNull()
            lightningFrames.value = mapInfoRepository.loadFrameSet().getOrNull()
            snowCoverFrames.value = mapInfoRepository.snowCoverFrames().getOrNull()
            snowDepthFrames.value = mapInfoRepository.getFrames().getOrNull()
            typhoonState.value = mapInfoRepository.getRadarLayerSet().getOrNull()
            framesLoaded.value = true
        }
    }

    fun loadStatus() {
        viewModelScope.launch { fetchRadarStatus() }
        viewModelScope.launch { fetchRadarNotice() }
        viewModelScope.launch { fetchRadarBadge() }
    }

    /** Finds the device's location, then moves the camera there. */
    fun goCurrentLocation() {
        viewModelScope.launch { requestGoCurrentLocation() }
    }
    // radar2: the telemetry dialogs
    /** The telemetry license was heard before this open: the screen goes on without it. */
    val telemetryEvents = Channel<Unit>(Channel.CONFLATED)

    /** The telemetry license was closed without going to its setting. */
    val telemetryLicenseClosedChannel = Channel<Unit>(Channel.CONFLATED)

    /** The telemetry opt-out dialog was closed. */
    val dialogDismissEvent = Channel<Unit>(Channel.CONFLATED)

    /** Whether the rainband message may show (false once the user closed it). */
    val rainbandMessageOpen = MutableStateFlow(true)

    /** The telemetry license has been shown: it doesn't show again. */
    fun onDialogDismissed() {
        viewModelScope.launch { settings.updateIsFinishedTelemetry() }
    }

    // radar, third stream: the typhoon sheet's pages
    /** Whether the sheet's lists scroll: once the sheet has settled fully open. */
    val sheetScrollable = MutableStateFlow(false)

    fun onSheetSettled() {
        sheetScrollable.value = true
    }

    // radar-misc: the first-run tutorial and the rain sheet's go-detail link
    /** The mode shown, as it changes. */
    val radarMode: Flow<RadarMode> = radarState.map { it.mode }

    /** The tutorial has been closed: it doesn't show again. */
    suspend fun onDismissTutorial() = settings.updateIsFinishedTutorial()

    /** Each area asked for opens on the main screen. */
    val startDetail = Channel<Area>(Channel.CONFLATED)

    fun intent(intent: RadarIntent) {
        when (intent) {
            // The municipality of the address: its code is the area's id, as a registered area's is.
            is RadarIntent.StartDetail -> with(intent.address) {
                startDetail.trySend(Area.createLandmark(jisCode, cityName, cityName, latitude, longitude, false))
            }
        }
    }

    // radar-sheets: where the map's centre stands to the device's location; the rain sheet's large height
    /** The map's centre and the device's location: matching or not, by the location permission's accuracy, or no permission. */
    enum class MapLocationState { NO_PERMISSION, PERMITTED_FINE, PERMITTED_COARSE, MATCH_CENTER_FINE, MATCH_CENTER_COARSE }

    /** The location permission's accuracy, as the screen last found it. */
    val locationAccuracy = MutableStateFlow(Locations.Accuracy.NONE)

    val mapLocationStateFlow: Flow<MapLocationState> = combineTransform(locationAccuracy, pointFlow, cameraStateFlow) { accuracy, point, camera ->
        emitMapLocationState(accuracy, point, camera.center)
    }.distinctUntilChanged()

    /** The rain sheet opens at its large height: the radar was opened from a notification. */
    var isSheetLarge = false

    /** Finds the device's location again without moving the camera (with the permission), for the map-location state. */
    fun refreshLocation() {
        if (locationAccuracy.value == Locations.Accuracy.NONE) return
        viewModelScope.launch {
            geolocationRepository.requestForegroundImmediate()
                .onSuccess { pointFlow.value = Point.fromLngLat(it.longitude, it.latitude) }
                .onFailure { ErrorLogger.log(it) }
        }
    }
}
