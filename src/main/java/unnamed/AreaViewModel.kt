/*
 * Holds state for an area-selection screen. Most constructor dependencies are exposed again as
 * read-only properties, and six of the constructor arguments are used to build a
 * SnowDepthAreaStore. Refreshes pass through refreshIfNeeded or refreshWeather, which check the
 * store's current area, a permission and a one-second throttle before launching fetchRefresh in
 * the store's own scope. onCleared cancels that scope. Selection goes through selectArea, which
 * turns an area into a list index, keeps an area that is not in the list as a temporary entry, and
 * sends the index of a listed area on selectionChannel.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * Constructor parameter names do not match their types, and the properties below rename them
 * again, so trace a dependency by its type rather than its name.
 */
class AreaViewModel(
    application: Application,
    voiceQueueManager: SettingsStore2,
    settingsStore2: GoogleServicesHelper,
    retrofitClient: RetrofitClient,
    appSettings: LocationPreferences,
    prefs4: SettingsStore,
    useCase: AreaListRepository,
    oldWidgetRepo: OldWidgetRepositoryImpl,
    selectedAreaRepository: AreaDataSource,
    settingsStore: ServiceClient,
    retrofitClient2: RetrofitClient,
    topicManager: TopicSubscriptionManager,
    appDataStore: AppDataStore,
    riverRepository: MultiRoleWrapper,
    appRepository: SyncController,
    widgetSettingsRepository: AppSettingsRepository,
    floodPointRepository: DataRepository,
    bridgeFacade: PushController,
    getCurrentBridgeAreaDisplay: MapConfig,
) : AndroidViewModelBase(application) {
    /**
     * Each property here is the same object as a constructor parameter under another name; for
     * example geoProvider is useCase, an AreaListRepository.
     */
    val context = application
    val appSettings = prefs4
    val geoProvider = useCase
    val areaFetcher = oldWidgetRepo
    val pointStore = selectedAreaRepository
    val dataStore = settingsStore
    val connectivity = retrofitClient2
    val preferences = topicManager
    val sessionState = riverRepository
    val refreshTrigger = appRepository
    val analytics = widgetSettingsRepository
    val locationRepository = floodPointRepository
    val idProvider = bridgeFacade
    val resourceProvider = getCurrentBridgeAreaDisplay

    // Here appSettings is the constructor parameter, not the property above.
    val areaStore = SnowDepthAreaStore(
        application,
        voiceQueueManager,
        settingsStore2,
        retrofitClient,
        appSettings,
        useCase,
    )

    /**
     * Index into the store's area list: 0 for an empty id, and equal to the list size when a
     * temporary area is selected.
     */
    var selectedIndex = 0
    /**
     * Set to true by scheduleRefresh and not cleared anywhere in this class; while it is true,
     * later calls return at once.
     */
    var refreshScheduled = false

    val refreshEvents = FlowUtils.createChannel(-1, 6, null)
    val loadingState = MutableStateFlow(false)
    /**
     * Receives an index from selectArea only for areas found in the store's list.
     */
    val selectionChannel = FlowUtils.createChannel(-1, 6, null)
    val updateEvents = SharedFlows.create(0, 2)
    val appDataState = FlowSharing.share(
        TransformedFlow(MappedFlow(FlowOps.adapt(appDataStore.dataStore.data), appDataStore, 12), 2),
        viewModelScope,
        SharingStart.standard,
        1,
    )
    val areaListState = MutableStateFlow<List<Area>>(emptyList())

    var hasLoaded = false

    private suspend fun observeSelection() {
    }

    private suspend fun observeUpdates() {
    }

    val pendingUpdate = EventFlows.create()
    /**
     * Seeded once from AppContextUtils.readState at construction; nothing in this class updates it
     * later.
     */
    val connectedState = MutableStateFlow(
        AppContextUtils.readState(application)
    )
    /**
     * Combines pendingUpdate with connectedState through UiStateCombiner, maps the result with
     * this view model, and shares it in viewModelScope.
     */
    val uiState = FlowSharing.share(
        MappedFlow(
            CoroutineLauncher.wrapFlow(CombinedFlow(pendingUpdate, connectedState, UiStateCombiner, 1)),
            this,
            3,
        ),
        viewModelScope,
        SharingStart.standard,
        1,
    )

    /**
     * Refreshes from refreshWeather run in areaStore.scope rather than viewModelScope, so that
     * scope is cancelled here to stop them along with the view model.
     */
    override fun onCleared() {
        CoroutineLauncher.cancel(areaStore.scope, null)
    }

    suspend fun isProvidedArea(area: Area): Boolean {
        // The cast throws ClassCastException if idProvider is any other implementation; the same
        // holds for pointStore in hasAreaData.
        val id = (idProvider as PushControllerImpl).settingsRead()
        return area.id == id
    }

    suspend fun hasAreaData(area: Area): Boolean {
        val pointSet = (pointStore as AreaDataSourceImpl).getPointSet()
        return pointSet.includes(area.id)
    }

    /**
     * Calls getAreaIds, so every check fetches the area list again.
     */
    suspend fun containsAreaId(area: Area): Boolean {
        val ids = getAreaIds()
        return area.id in ids
    }

    /**
     * Union of the fetched area ids and the widget area ids; the result is a set, so an id present
     * on both sides appears once.
     */
    suspend fun getAreaIds(): Set<String> {
        val ids = areaFetcher.fetchAreaList()
            .map { item -> item.id }
            .toSet()
        return ids + WidgetAreaIds.load(context)
    }

    /**
     * The task runs on the location's own dispatcher, and the caller gets back the same object the
     * task received, once task.run returns.
     */
    suspend fun runLocationTask(task: LocationTask): CompletableLocation {
        val location = CompletableLocation(AppContextUtils.createClient(context))
        withContext(location.dispatcher) {
            task.run(location)
        }
        return location
    }

    fun magnified() {
        viewModelScope.launch {
            observeSelection()
        }

        viewModelScope.launch {
            observeUpdates()
        }
    }

    fun refreshIfNeeded() {
        // When the current area state is not selectable, nothing is launched.
        if (!areaStore.currentArea.state.value.isSelectable()) return
        viewModelScope.launch {
            refreshWeather()
        }
    }

    val errorEvents = FlowUtils.createChannel(-1, 6, null)
    val dismissEvents = FlowUtils.createChannel(-1, 6, null)

    fun refreshWeather() {
        val q = areaStore
        val shouldShow = PermissionChecker.isGranted(q.context)
        // loadingState is set from the permission result before the throttle check, so a throttled
        // call still updates it.
        q.loadingState.value = shouldShow
        if (!shouldShow) return

        // At most one refresh per second.
        val currentTimeMillis = System.currentTimeMillis()
        // Example: if the last update was at 10000 ms, a call at 10600 ms returns here, while a
        // call at 11000 ms continues and stores 11000.
        if (currentTimeMillis - q.lastUpdatedMillis < 1000L) return

        // The time is stored before the launch, so a second call within the same second is
        // throttled even while the first fetch is still running.
        q.lastUpdatedMillis = currentTimeMillis
        q.scope.launch {
            q.fetchRefresh()
        }
    }

    suspend fun scheduleRefresh() {
        if (refreshScheduled) return

        // The flag is set before the 500 ms wait, so callers that arrive during the wait return
        // without a second sync.
        refreshScheduled = true
        delay(500.milliseconds)
        refreshTrigger.sync()
    }

    fun selectArea(area: Area) {
        val id = area.id
        // An empty id resets the selection to index 0.
        if (id == "") {
            selectedIndex = 0
            return
        }

        val q = areaStore

        val list = q.getAreaList()
        val index = list.indexOfFirst { it.id == id }

        if (index < 0) {
            // The id "current" that is not in the list changes nothing: no index is set and no
            // temporary area is stored.
            if (id == "current") return

            // An area missing from the list is kept as the temporary area after the last entry.
            q.savedState.set("KEY_TEMPORARY_AREA", area.copy())
            // Example: with 3 listed areas, the temporary area gets index 3.
            selectedIndex = list.size
            return
        }

        // trySend does not suspend; if the channel cannot accept the index, the send fails and
        // only selectedIndex changes.
        selectionChannel.trySend(index)
        selectedIndex = index
    }
}
