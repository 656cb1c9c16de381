package unnamed

import android.app.Application

class EarthquakeViewModel(
    application: Application,
    val earthquakeRepository: WeatherSupport,
    val locationRepository: WeatherSupport,
    val prefs: RetrofitClient,
    networkMonitor: SuspendStep
) : ApplicationComponent(application), ScreenModel {

    val contextHolder = ContextHolder(application, 14)
    val isLoading = MutableStateFlow(false)
    val earthquakeHistoryState = MutableStateFlow(EarthquakeHistory.EMPTY)
    val synchronizedState = MutableStateFlow(EarthquakeHistory.EMPTY)
    val dialogShown = MutableStateFlow(false)
    val favoritedRegions = MutableStateFlow(DailyWeatherDetail.EMPTY)
    val oneTimeEvent = createDeferred()

    val _severityLevelState = MutableStateFlow(SeverityInfo(SeverityLevel.UNKNOWN, "", ""))

    val eventLog = createDeferred()

    val pendingAction = MutableStateFlow(null)

    val hasEarthquakes = MutableStateFlow(false)

    var fetchJob: Job = createJob()

    var query: String = ""

    /**
     * Both refresh channels are created with identical arguments.
     */
    val manualRefreshChannel = CharArrayBufferKt.create(-1, 6, null)

    // Flow backed by the earthquake request of the network monitor
    val tupleFlow = Flow2(networkMonitor::earthquake)

    var refreshJob: Job = placeholderJob()

    var loadJob: Job = placeholderJob()

    val internalRefreshChannel = CharArrayBufferKt.create(-1, 6, null)

    // Cancels running work, resets the state and starts loading for the query
    fun reload(query: String = this.query, forceRefresh: Boolean = true) {
        this.query = query
        loadJob.cancel(null)
        refreshJob.cancel(null)
        internalRefreshChannel.trySend(RefreshEvent(DailyWeatherDetail.EMPTY, null))
        fetchJob.cancel(null)
        hasEarthquakes.updateState(null, false)
        launchJob(viewModelScopeOf(this), null, null, ViewModelTask(this, null, 0), 3)
        // Only the query load is kept in loadJob, so the next reload can cancel it. The two
        // ViewModelTask launches are not tracked.
        loadJob = launchJob(viewModelScopeOf(this), null, null, QueryTask(this, query, forceRefresh, null), 3)
        launchJob(viewModelScopeOf(this), null, null, ViewModelTask(this, null, 2), 3)
    }

    override fun observeState(): Flow = TransformedFlow(favoritedRegions, this, 5)

    override fun observeDialogShown(): Flow = dialogShown

    override fun onCleared() {
        // Only fetchJob is cancelled here; loadJob and refreshJob are not touched.
        fetchJob.cancel(null)
    }

    companion object {
        const val INITIAL_STATE = 0
        val SHORT_DELAY = KotlinUtil.toDuration(2, DurationUnit.MINUTES)
        val LONG_DELAY = KotlinUtil.toDuration(30, DurationUnit.MINUTES)
    }
}
