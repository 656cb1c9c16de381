/*
 * A view model for a radar map with user-posted reports. State flows hold loading, area, session
 * and report data, and these are combined into derived flows shared in viewModelScope.
 * fetchReports sends a report through PostSender and keeps mapState, a map of posted choices, up
 * to date with compare-and-set loops. onCameraChanged turns each camera move into a TrackingPoint
 * whose step size depends on zoom, and TrackingPointFilter decides whether to publish it.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Collections

class RadarViewModel(
    application: Application,
    val weatherLayer: ServiceClient,
    cameraState: TaggedHolder,
    val zoomSpec: TokenProvider,
    val overlayDrawable: SettingsStore,
    val secondaryProvider: TokenProvider,
    colorSpec: PrivacyPreferences
) : AndroidViewModel(application), MapViewModelContract {

    /**
     * Key of the last successful post request, set in fetchReports.
     */
    var lastPostId: String? = null
    /**
     * Selects the finer step table in onCameraChanged.
     */
    var fineGrid: Boolean = false
    var hasShown: Boolean = false
    var pendingJob: Job? = null

    val trackingFilter = TrackingPointFilter()

    /**
     * Seeds the filter with an empty-area point at 0,0 and step -1. onCameraChanged never produces
     * that step, because its steps are 0 or positive.
     */
    init {
        trackingFilter.lastPoint = TrackingPoint("", LatLng(0.0, 0.0), -1)
    }

    val reportFilter = TimelineReportFilter()
    val reportRepository = ReportRepository(weatherLayer, 0)
    val postClient = PostSender(weatherLayer, cameraState)
    val secondaryPostClient = PostSender(weatherLayer, cameraState)
    val locationSource = AreaSource(application)
    val usageTracker = PostUsageTracker(cameraState, colorSpec)
    /**
     * Posted choices are keyed by request key, and the whole map is replaced through compareAndSet
     * rather than mutated.
     */
    val mapState: MutableStateFlow<Map<String, PostedChoice>> = MutableStateFlow(emptyMap())
    val positionEvents: EventFlow = FlowUtils.eventFlow()
    val isLoading = MutableStateFlow(false)
    val refreshEvents: EventFlow = FlowUtils.eventFlow()
    val reports = MutableStateFlow<WeugcReports?>(null)
    /**
     * CONFLATED keeps only the newest value that has not yet been received.
     */
    val messageChannel = Channel<Any?>(Channel.CONFLATED)
    val selectedPostId = MutableStateFlow("")
    val mapEvents: EventFlow = FlowUtils.sharedFlow()
    val messageEvents: EventFlow = FlowUtils.sharedFlow()
    val dialogEvents: EventFlow = FlowUtils.sharedFlow()
    val areaCoordinate = MutableStateFlow(AreaCoordinate.EMPTY)
    var lastAreaCoordinate: AreaCoordinate = AreaCoordinate.EMPTY
    val session = MutableStateFlow(SessionState("", false))

    /**
     * Started eagerly with initial value false, so it has a value before anything collects it.
     * getUiState returns this flow.
     */
    val reportsVisible = CombinedFlow(
        FlowOps.wrap(locationSource.permissionState),
        FlowOps.wrap(refreshEvents),
        PairCombiner(3, null, 2),
        1
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Lazily with replay 1: the upstream combine starts at the first subscriber, and later
     * subscribers get the newest value at once.
     */
    val timelineState = FlowOps.wrap(
        FlowTransformer(
            MultiCombinedFlow(
                arrayOf<Flow<*>>(isLoading, refreshEvents, areaCoordinate, StateFlowMapper(session, 1)),
                null,
                TimelineStateCombiner(this, null),
                6
            ),
            7
        )
    ).shareIn(viewModelScope, SharingStarted.Lazily, 1)

    val timelineReports = FlowOps.wrap(ReportsMapper(timelineState, this, 24))
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Reruns reportFilter's filterTimelineReports whenever reports or areaCoordinate emits.
     */
    val filteredReports = FlowOps.wrap(
        CombinedFlow(
            reports,
            areaCoordinate,
            TimelineFilterReference(
                3,
                reportFilter,
                TimelineReportFilter::class.java,
                "filterTimelineReports",
                "filterTimelineReports(Ljp/co/weltalin/android/weather/core/radar/weugc/WeugcReports;Ljp/co/weltalin/android/weather/core/radar/weugc/AreaCoordinate;)Ljp/co/weltalin/android/weather/core/radar/weugc/WeugcReports;",
                4,
                1
            ),
            1
        )
    ).shareIn(viewModelScope, SharingStarted.Lazily, 1)

    val eventChannel = Channel<Any?>(Channel.CONFLATED)
    val scrollEvents: EventFlow = FlowUtils.sharedFlow()

    val listState: ReportListState = ReportListState().apply {
        items = FlowMapper(FlowOps.wrap((cameraState.settings as AppSettings).changes), 0)
        page = MutableStateFlow(0)
        expanded = MutableStateFlow(false)
    }

    /**
     * Starts as an empty subscription.
     */
    var locationSubscription: Subscription = Subscriptions.none()
    val postHistory = PostHistory()
    val postResults: EventFlow = FlowUtils.sharedFlow()

    override fun getUiState(): Flow<Boolean> {
        return reportsVisible
    }

    /**
     * The filter's time and point are updated, and isLoading set to true, before the refresh task
     * is launched.
     */
    fun updateLocation(location: TrackingPoint) {
        val now = System.currentTimeMillis()
        trackingFilter.lastTimeMillis = now
        trackingFilter.lastPoint = location
        isLoading.value = true
        viewModelScope.launch(block = DataRefreshTask(this, location, null, 0))
    }

    fun getLocationFlow(): Flow<AreaInfo?> {
        return FlowOps.wrap(locationSource.currentArea)
    }

    /**
     * Sends a RadarEvent with the current session token. On PostSuccess it records the request
     * key, refreshes, reloads reports, merges the choice into mapState and logs a timestamp for
     * the area. On any other result it drops the areaId entry. Either way the result is posted to
     * postResults last.
     */
    suspend fun fetchReports(
        areaId: String,
        message: String,
        category: String,
        attachment: String
    ) {
        val request = RadarEvent(124, areaId, message, category, attachment)
        val token = session.value.token
        val result = postClient.send(token, request)
        if (result is PostSuccess) {
            lastPostId = request.key()
            refresh()
            viewModelScope.launch(block = ReportReloadTask(false, this, null))
            var oldState: Map<String, PostedChoice>
            var newState: Map<String, PostedChoice>
            // Retries until no other writer has changed mapState between the read and
            // compareAndSet. The first entry becomes a singletonMap.
            do {
                oldState = mapState.value
                val key = request.key()
                val value = PostedChoice(result.response(), request.payload())
                if (oldState.isEmpty()) {
                    newState = Collections.singletonMap(key, value)
                } else {
                    // Copies into a LinkedHashMap, so insertion order is kept and the old state is
                    // left untouched.
                    val newMap = LinkedHashMap(oldState)
                    newMap[key] = value
                    newState = newMap
                }
            } while (!mapState.compareAndSet(oldState, newState))
            val history = postHistory
            // Each area gets its list of timestamps on its first successful post.
            history.timestamps.getOrPut(areaId) { ArrayList() }.add(history.timeout.now())
        } else {
            var oldState: Map<String, PostedChoice>
            var newState: Map<String, PostedChoice>
            do {
                oldState = mapState.value
                val currentMap = LinkedHashMap(oldState)
                currentMap.remove(areaId)
                val size = currentMap.size
                // Shrinks small results to compact maps: removing one of two entries leaves a
                // singletonMap, and removing the last leaves emptyMap.
                if (size == 0) {
                    newState = emptyMap()
                } else if (size == 1) {
                    val entry = currentMap.entries.iterator().next()
                    newState = Collections.singletonMap(entry.key, entry.value)
                } else {
                    newState = currentMap
                }
            } while (!mapState.compareAndSet(oldState, newState))
        }
        postResults.post(result)
    }

    fun refresh() {
        viewModelScope.launch(block = RefreshTask(this, null, 4))
    }

    /**
     * Does nothing until an area is known. At zoom 11.0 the step is 10 on the normal grid and 20
     * on the fine grid. Below 5.8 on the normal grid, or 6.8 on the fine grid, the step is 0.
     */
    fun onCameraChanged(cameraState: MapCameraState) {
        val area = FlowUtils.latestValue(locationSource.currentArea) as AreaInfo?
        if (area == null) return
        val dense = fineGrid
        val filter = trackingFilter
        val areaId = area.areaId
        val center = cameraState.center
        val zoomLevel = cameraState.zoom
        // Step size for the current zoom level; the fine grid uses smaller steps.
        val zoom: Int
        if (dense) {
            zoom = when {
                zoomLevel >= 12.8 -> 5
                zoomLevel >= 11.8 -> 10
                zoomLevel >= 10.8 -> 20
                zoomLevel >= 9.8 -> 40
                zoomLevel >= 8.8 -> 80
                zoomLevel >= 7.8 -> 160
                zoomLevel >= 6.8 -> 320
                else -> 0
            }
        } else {
            zoom = when {
                zoomLevel >= 12.8 -> 3
                zoomLevel >= 11.8 -> 5
                zoomLevel >= 10.8 -> 10
                zoomLevel >= 9.8 -> 20
                zoomLevel >= 8.8 -> 40
                zoomLevel >= 7.8 -> 80
                zoomLevel >= 6.8 -> 160
                zoomLevel >= 5.8 -> 320
                else -> 0
            }
        }
        val position = TrackingPoint(areaId, center, zoom)
        // A position is published only when the filter accepts it as a significant move at the
        // current time.
        val acceptPoint = filter.isSignificantMove(System.currentTimeMillis(), position)
        if (acceptPoint) {
            positionEvents.post(position)
        }
    }

    /**
     * Fetches a token for the flag, then replaces the session. The session feeds timelineState
     * through StateFlowMapper.
     */
    suspend fun setLocationEnabled(enabled: Boolean) {
        val state = session
        val token = zoomSpec.fetchToken(enabled)
        state.value = SessionState(token, enabled)
    }

    companion object {
        @JvmStatic
        fun updateSelectedPostId(viewModel: RadarViewModel, value: String) {
            viewModel.selectedPostId.value = value
        }
    }
}
