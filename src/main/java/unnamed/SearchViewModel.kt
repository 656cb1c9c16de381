/*
 * Search screen view model that wires a SearchCoordinator and a LocationState from its constructor
 * arguments, then exposes UI state and two shared flows. The starting UI state depends on
 * postParams, which reads saved parameters from windowGeometry and falls back to an empty
 * PostParams. Both shared flows start from the updates of settings.source, which must be a
 * LoginSessionManager. suggestionsFlow also combines these with the location permission flow and
 * the web search fetcher's stored data.
 */
package unnamed

import android.app.Application

class SearchViewModel(
    application: Application,
    val windowGeometry: YCombinator,
    preferenceSource: PreferenceSource,
    weatherRepository: NemoWeatherApp,
    webSearchFetcher: SerialSubQueueExecutor,
    settings: SettingsHolder,
    errorHandler: CorBuilder,
) : AndroidViewModelBase(application) {

    var isInit: Boolean = false
    var searchTask: CancellableTask? = null

    val locationPreferences = SearchPreferences(application, preferenceSource)
    val appConfig = ModeHandler(25)
    val searchRepository = SearchRepository(settings, webSearchFetcher)
    val searchParams: SearchCoordinator
    val locationState: LocationState

    /**
     * This block runs before the property initializers declared below it, so locationState is
     * already set when suggestionsFlow reads its permission flow.
     */
    init {
        val tokenRegistry = SystemTokenRegistry(2)
        val coordinator = SearchCoordinator()
        coordinator.settings = settings
        coordinator.errorHandler = errorHandler
        coordinator.preferences = locationPreferences
        coordinator.tokenRegistry = tokenRegistry
        searchParams = coordinator

        val scope = ScopeProvider.scopeOf(this)
        val state = LocationState(0)
        state.application = application
        state.weatherRepository = weatherRepository
        state.scope = scope
        state.mode = LocationMode.initial
        state.address = ValueFlows.of(AddressInfo.EMPTY)
        state.permission = ValueFlows.of(PermissionStatus.of(application))
        state.events = EventChannels.create()
        locationState = state
    }

    val events = EventChannels.create()

    // Start on the results screen when the saved parameters already carry a query.
    val _uiState = ValueFlows.of(
        if (postParams().query.length > 0) {
            ResultsState
        } else {
            InputState
        }
    )

    val settingsFlow = FlowSharing.produceChannelIn(
        FlowStage(MessageUtils.toFlow((settings.source as LoginSessionManager).updates), 0),
        ScopeProvider.scopeOf(this),
        DispatcherProvider.whenSubscribed,
        1,
    )

    val suggestionsFlow = FlowSharing.produceChannelIn(
        MessageUtils.toFlow(
            FlowCombiner.combine(
                FlowStage(MessageUtils.toFlow((settings.source as LoginSessionManager).updates), 0),
                locationState.permission as ValueFlow<*>,
                MappedFlow(FlowBridge.from(webSearchFetcher.dataStore.data), webSearchFetcher, 12),
                CombineAction(2),
            )
        ),
        ScopeProvider.scopeOf(this),
        DispatcherProvider.whenSubscribed,
        1,
    )

    /**
     * A missing entry yields a fresh PostParams, so callers never get null, but a stored value of
     * another type fails the cast.
     */
    fun postParams(): PostParams {
        val params = windowGeometry.get("KEY_POST_PARAMS") as PostParams?
        if (params == null) {
            return PostParams()
        }
        return params
    }
}
