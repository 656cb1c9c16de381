/*
 * Holds the weather screen's state: value flows for area and JIS coordinate, many event flows, and
 * derived shared flows that init builds once on the view-model scope. updateLocation is the main
 * entry point. It stores the area, starts a location coroutine chained to the previous job, posts
 * an embed URL and forces refreshAll. refreshAll is throttled to one run per second unless forced,
 * and launches a batch of refresh coroutines, most of them guarded by a valid prefecture code. The
 * shouldRefresh flags and the refreshing flag carry state between these calls.
 */
package unnamed

import android.app.Application
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

class WeatherViewModel(
    application: Application,
    val loginSessionManager: LoginSessionManager,
    weatherSupport: WeatherSupport,
    val retrofitClient: RetrofitClient,
    val weatherApiClient: WeatherApiClient,
    val locationRepositoryField: EventReporterSource,
    val weatherRepositoryField: EventReporterSource,
    val weatherSupportAlt: WeatherSupport,
    val weatherSupportSecond: WeatherSupport,
    val serviceClient: ServiceClient,
    eventReporter: EventReporter,
    val widgetUpdater: WidgetUpdater,
    val observerSetHolder: ObserverSetHolder,
    val appSettingsRepository: AppSettingsRepository,
    val topicSubscriptionManager: TopicSubscriptionManager,
    val analyticsTracker: AnalyticsTracker2,
    val autoPlaySettings: AutoPlaySettings,
    val prefHolder: PrefHolder
) : BaseViewModel(application) {

    /**
     * fetchWeatherIfNeeded does nothing unless both isResumed and isVisible are true; no code in
     * this class sets either flag.
     */
    var isVisible: Boolean = false
    var isResumed: Boolean = false
    var isLocationChanged: Boolean = false
    /**
     * Wall-clock millis of the last refreshAll call that got past its guards; starting at 0 lets
     * the first call pass the one-second throttle.
     */
    var lastRefreshTime: Long = 0L
    var isRefreshing: Boolean = false
    var currentLocation: Area? = null
    var isStarted: Boolean = false

    /**
     * Starts at Area.EMPTY; currentArea() casts its value back to Area.
     */
    val areaState: MutableValueFlow
    val jisState: MutableValueFlow
    /**
     * Latest location-update job. updateLocation replaces it and hands the previous job to the new
     * coroutine, and awaitLocationReady joins it.
     */
    var job: LaunchedJob
    val locationEvents: EventFlow
    val locationState: SharedState
    val weatherEvents: EventFlow
    val navigationEvents: EventFlow
    val alertEvents: EventFlow
    val refreshEvents: EventFlow
    val mapEvents: EventFlow
    val messageChannel: EventChannel
    val loginEvents: EventFlow
    val radarEvents: EventFlow
    val consentEvents: EventFlow
    val panelState: MutableValueFlow
    val panelEvents: EventFlow
    val areaListEvents: EventFlow
    val selectionEvents: EventFlow
    val selectedItem: MutableValueFlow
    val topicSubscriptionState: TopicSubscriptionManager
    val dialogEvents: EventFlow
    val toastEvents: EventFlow
    val snackbarEvents: EventFlow
    val errorEvents: EventFlow
    val shareEvents: EventFlow
    val scrollEvents: EventFlow
    val uiState: MutableValueFlow
    val loadingState: MutableValueFlow
    val bannerEvents: EventFlow
    val uiUrl: EventFlow
    val headlineEvents: EventFlow
    val noticeEvents: EventFlow
    val appHelper: ApplicationHelper
    val reviewEvents: EventFlow
    val tutorialEvents: EventFlow
    val adRequestContext: AdRequestContext
    /**
     * All four start true. updateLocation sets the first three back to true, and
     * fetchWeatherIfNeeded clears shouldRefresh before launching, so a repeat call does not fetch
     * twice.
     */
    var shouldRefresh: Boolean
    var shouldRefreshAlerts: Boolean
    var shouldRefreshRadar: Boolean
    var shouldRefreshMap: Boolean
    /**
     * refreshAll sets this with getAndSet; while it is true, unforced refreshAll calls return
     * early.
     */
    val refreshing: AtomicBoolean
    val radarAppealEvents: EventFlow
    val radarAppealResults: EventFlow
    val radarAppealMediator: RadarAppealMediator
    val mergedEvents: SharedEvents
    val settingsState: FlowSource

    init {
        areaState = ValueFlows.of(Area.EMPTY)
        jisState = ValueFlows.of(JisGeoCoordinate.EMPTY)
        job = Jobs.newJob()
        locationEvents = EventFlows.newEvents()
        // Wraps locationEvents as a state flow that starts at LoadState.INITIAL, so collectors get
        // a value before any event is posted.
        val locationSource = EventFlowAdapter(locationEvents, 0.toByte())
        val scope = ViewModelScopes.of(this)
        val initialState = LoadState.INITIAL
        val sharingMode = SharingModes.DEFAULT
        locationState = FlowSharing.stateIn(locationSource, scope, sharingMode, initialState)
        weatherEvents = EventFlows.newStickyEvents()
        navigationEvents = EventFlows.newEvents()
        alertEvents = EventFlows.newEvents()
        refreshEvents = EventFlows.newEvents()
        mapEvents = EventFlows.newEvents()
        messageChannel = ChannelFactory.create(-1, 6, null)
        loginEvents = EventFlows.newEvents()
        radarEvents = EventFlows.newEvents()
        consentEvents = EventFlows.newEvents()
        panelState = ValueFlows.of(PanelState.INITIAL)
        panelEvents = EventFlows.newEvents()
        // panelState and panelEvents are combined and shared with a replay of 1; the result is
        // used only as one source of mergedEvents.
        val combineTask = ViewModelCombineTask(0.toByte(), null, this)
        val panelFlow = FlowSharing.shareIn(
            CombinedFlow(panelState, panelEvents, combineTask, 1.toByte()),
            ViewModelScopes.of(this),
            sharingMode,
            1
        )
        areaListEvents = EventFlows.newEvents()
        selectionEvents = EventFlows.newEvents()
        selectedItem = ValueFlows.of(null)

        // The list holder gets the app and an empty AreaListState before its flow exists, so it
        // has a valid state from the start.
        val app = this.app
        val listScope = ViewModelScopes.of(this)
        val areaList = TopicSubscriptionManager()
        areaList.app = app
        areaList.state = AreaListState(EmptyItems.INSTANCE, null, JisGeoCoordinate.EMPTY)
        // Emits only when the combination of selectionEvents, selectedItem and jisState differs
        // from the previous value.
        val selectionFlow = FlowOps.distinct(
            FlowCombiner.combine(selectionEvents, selectedItem, jisState, CombineTransform(4, null))
        )
        val listTransform = AreaListTransform(areaList, null)
        // The area list is recomputed from four sources: location state, list events, the selected
        // item and the selection flow. Consecutive equal results are dropped.
        var listFlow: FlowSource = FlowOps.distinct(
            CombineArrayFlow(
                arrayOf<FlowSource>(locationState, areaListEvents, selectedItem, selectionFlow),
                listTransform,
                9.toByte()
            )
        )
        // Debounce list updates by 200 ms
        val delayMillis = DelayUtils.toDelayMillis(Durations.toDuration(200, DurationUnitKind.MILLISECONDS))
        // The duration is 200 ms, so delayMillis is 200. It passes the negative check and the
        // non-zero branch always wraps listFlow; a 0 delay would leave the list undebounced.
        if (delayMillis < 0L) {
            Errors.illegalArgument("Debounce timeout should not be negative")
        }
        if (delayMillis != 0L) {
            val timeout = DebounceTimeout(0.toByte(), delayMillis)
            val debounceBlock = DebouncedFlowBlock(timeout, listFlow, null)
            listFlow = BlockFlow(debounceBlock, 3.toByte())
        }
        // Shared with a replay of 1, so a late collector receives the latest mapped list state
        // right away.
        areaList.flow = FlowSharing.shareIn(
            FlowTransforms.map(listFlow, AreaStateMapper(areaList, null)),
            listScope,
            sharingMode,
            1
        )
        topicSubscriptionState = areaList

        dialogEvents = EventFlows.newEvents()
        toastEvents = EventFlows.newEvents()
        snackbarEvents = EventFlows.newEvents()
        errorEvents = EventFlows.newEvents()
        shareEvents = EventFlows.newEvents()
        scrollEvents = EventFlows.newEvents()
        uiState = ValueFlows.of(IntPair(0, 0))
        loadingState = ValueFlows.of(false)
        bannerEvents = EventFlows.newStickyEvents()
        uiUrl = EventFlows.newEvents()
        headlineEvents = EventFlows.newStickyEvents()
        noticeEvents = EventFlows.newStickyEvents()
        appHelper = ApplicationHelper(application)
        reviewEvents = EventFlows.newEvents()
        tutorialEvents = EventFlows.newEvents()

        // The ad context takes the event reporter and the current defaults value once, at
        // construction.
        val adContext = AdRequestContext()
        adContext.eventReporter = eventReporter
        adContext.defaults = Defaults.INSTANCE.value
        adRequestContext = adContext

        shouldRefresh = true
        shouldRefreshAlerts = true
        shouldRefreshRadar = true
        shouldRefreshMap = true
        refreshing = AtomicBoolean(false)
        radarAppealEvents = EventFlows.newEvents()
        radarAppealResults = EventFlows.newEvents()
        // requireNonNull throws at construction if app is null. The mediator works on the same
        // areaState, locationState and scope as this view model.
        radarAppealMediator = RadarAppealMediator(
            Objects.requireNonNull(this.app),
            areaState,
            radarAppealEvents,
            locationState,
            radarAppealResults,
            appSettingsRepository,
            weatherSupport,
            ViewModelScopes.of(this)
        )

        // These seven flows are merged into one shared stream with a replay of 1, so an observer
        // can collect them in one place.
        val flows = Lists.newBuilder()
        flows.add(loginEvents)
        flows.add(refreshEvents)
        flows.add(alertEvents)
        flows.add(mapEvents)
        flows.add(radarEvents)
        flows.add(consentEvents)
        flows.add(panelFlow)
        val flowArray: Array<FlowSource> = ListOps.toList(Lists.build(flows)).toTypedArray()
        mergedEvents = FlowSharing.shareIn(MergedFlow(flowArray, 0.toByte()), ViewModelScopes.of(this), sharingMode, 1)
        // Maps the settings flow and drops consecutive equal values.
        settingsState = FlowOps.distinct(SettingsFlowMapper(appSettingsRepository.settingsFlow, 8.toByte()))
    }

    /**
     * The area is stored before the comparison. If the jisCode is unchanged, only areaState
     * changes: no coroutine, URL or refresh follows.
     */
    fun updateLocation(area: Area) {
        val original = currentArea()
        areaState.set(area)
        if (original.jisCode == area.jisCode) return

        // The old job is captured before this.job is replaced, so the new coroutine can refer to
        // the previous update.
        val j = this.job
        this.job = CoroutineLauncher.launch(
            ViewModelScopes.of(this),
            null,
            null,
            LocationUpdateCoroutine(j, this, area, null, 7.toByte()),
            3
        )

        // An invalid prefecture code posts an empty string; a valid one is formatted into the
        // embed URL.
        val uiUrlStr = if (!CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            ""
        } else {
            String.format(Locale.JAPAN, "https://forecast.example/view/android/topembed/jis/%s/", currentArea().jisCode)
        }
        uiUrl.post(uiUrlStr)
        // force = true skips both the one-second throttle and the in-flight check, so a new area
        // always starts a refresh.
        refreshAll(true)
        shouldRefresh = true
        shouldRefreshAlerts = true
        shouldRefreshRadar = true
    }

    /**
     * Runs only when resumed, visible, the code is valid and shouldRefresh is set. The flag is
     * cleared before the launch, so a second call launches nothing until the flag is set again.
     */
    fun fetchWeatherIfNeeded() {
        if (!isResumed || !isVisible) return
        val area = currentArea()
        val jisCode = area.jisCode
        if (!CoreUtils.isValidPrefectureCode(jisCode)) return
        if (shouldRefresh) {
            shouldRefresh = false
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, WeatherFetchCoroutine(this, null, 0.toByte()), 3)
        }
    }

    /**
     * No flag or throttle here: each call with a valid code launches a new alert fetch.
     */
    fun fetchAlerts() {
        val jisCode = currentArea().jisCode
        if (!CoreUtils.isValidPrefectureCode(jisCode)) return

        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, AlertFetchCoroutine(this, jisCode, null, 17.toByte()), 3)
    }

    fun currentArea(): Area = areaState.value as Area

    /**
     * job is read once on entry, so a job that updateLocation starts later is not awaited.
     * jisState is read after the join.
     */
    suspend fun awaitLocationReady(): Any? {
        job.join()
        return jisState.value
    }

    /**
     * Posts only when the current area reports isCurrent(); the event carries today's date from
     * the clock source.
     */
    fun requestPermissions() {
        if (!currentArea().isCurrent()) return

        val event = HourlyUiState(DateUtil.now(ClockSource.Companion).date(), false, null)
        locationEvents.post(event)
    }

    /**
     * Example: last run at 4500 ms, call at 5000 ms, unforced: 500 < 1000, so it returns without
     * touching refreshing. The time check comes first; getAndSet then blocks an unforced call
     * while refreshing is true.
     */
    fun refreshAll(force: Boolean) {
        if (System.currentTimeMillis() - lastRefreshTime < 1000L && !force) return
        if (this.refreshing.getAndSet(true) && !force) return

        // The timestamp is stamped before any launch, so calls that arrive while these coroutines
        // run are throttled too.
        lastRefreshTime = System.currentTimeMillis()
        // With an invalid code, refreshing is reset here and every guarded launch below is
        // skipped.
        if (!CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            this.refreshing.set(false)
        } else {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 5.toByte()), 3)
        }

        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 6.toByte()), 3)
        }
        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 2.toByte()), 3)
        }
        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 1.toByte()), 3)
        }
        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 4.toByte()), 3)
        }
        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 7.toByte()), 3)
        }

        // These four launches, and the WeatherFetchCoroutine of kind 2 further down, run whatever
        // the prefecture code is.
        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, WeatherFetchCoroutine(this, null, 1.toByte()), 3)
        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 9.toByte()), 3)
        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 10.toByte()), 3)
        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 8.toByte()), 3)

        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 3.toByte()), 3)
        }
        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 11.toByte()), 3)
        }
        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, WeatherFetchCoroutine(this, null, 2.toByte()), 3)
        if (CoreUtils.isValidPrefectureCode(currentArea().jisCode)) {
            CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, RefreshCoroutine(this, null, 0.toByte()), 3)
        }
    }
}
