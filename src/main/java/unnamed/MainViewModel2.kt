/*
 * Keeps the radar screen's state as flows bound to the view model's scope: selection, layers,
 * preferences, location and launch settings. The chosen radar type goes into selectedTypeFlow,
 * which feeds selectedTypeState. preferencesState reads the repository's data store and feeds
 * mapStyleFlow. restoreState replaces launchState, errorState and pendingState together, so it
 * should run before those are read. Suspending work, such as refreshing or handling a badge tap,
 * is launched as coroutine blocks in the view model's scope.
 */
package unnamed

import android.app.Application
import android.os.Bundle

class MainViewModel2(
    application: Application,
    val repository: RadarPreferences,
    val radarSource: DataFlow,
    val alertSource: DataFlow,
    val warningSource: DataFlow,
    val locationController: LocationSettingsController,
    settingsStore: SettingsStore,
) : AndroidViewModelBase(application) {
    /**
     * This is cleared when the selection moves away from an earlier type; restoreState sets it
     * from shouldStartWithLargeSheet.
     */
    var pendingState = false
    var isReady = false
    /**
     * getSelectedTypeOrDefault returns this fallback while no type has been selected.
     */
    var currentMode: RadarTypeValue = RadarTypeValue.RAIN
    val visibleFlow: EventFlow = MiscHelpers.createChannelFlow()
    val tapFlow: EventFlow = MiscHelpers.createChannelFlow()
    val selectedTypeFlow: EventFlow = MiscHelpers.createChannelFlow()
    val loadingState: EventFlow = MiscHelpers.createChannelFlow()
    /**
     * Sharing starts eagerly, so this follows selectedTypeFlow from construction onward, not only
     * once something collects it.
     */
    val selectedTypeState: StateView = StateFlows.stateIn(
        FlowWrapper(
            FlowTransform(FlowOps.fromSource(selectedTypeFlow), FlowMapper(10.toByte()), null, 4.toByte()),
            7.toByte(),
        ),
        ViewModelScopes.of(this),
        SharingModes.eagerly,
        1,
    )
    val categoryFlow: EventFlow = MiscHelpers.createChannelFlow()
    val mapAreaState: StateHolder = StateHolders.create(MapUiState.DEFAULT)
    val errorEvents: EventChannel = ChannelFactory.create(-1, 6, null)
    val locationFlow: StateHolder = StateHolders.create(BitrateEstimate.get(application))
    val locationStatus: LazyStateView = StateFlows.stateInWithInitial(
        FlowWrapper(StatusMapper(locationController.item.statusFlow(), 3.toByte()), 5.toByte()),
        ViewModelScopes.of(this),
        SharingModes.lazily,
        null,
    )
    val refreshEvents: EventChannel = ChannelFactory.create(-1, 6, null)
    val mapLayers: StateHolder = StateHolders.create(LayerSettings())
    val updateFlow: EventFlow = MiscHelpers.createChannelFlow()
    val cacheFlow: EventFlow = MiscHelpers.createChannelFlow()
    val seenFlow: EventFlow = MiscHelpers.createChannelFlow()
    val consentFlow: EventFlow = MiscHelpers.createChannelFlow()
    val dismissFlow: EventChannel = ChannelFactory.create(-1, 6, null)
    val navigationEvents: StateHolder = StateHolders.create(EmptyRoute.INSTANCE)
    val forecastFlow: StateHolder = StateHolders.create(true)
    val badgeFlow: EventFlow = MiscHelpers.createChannelFlow()
    val mapEvents: StateHolder = StateHolders.create(DisplayMode.NONE)
    /**
     * Derived from the repository's data store; mapStyleFlow below is built from it.
     */
    val preferencesState: StateView = StateFlows.stateIn(
        PreferenceMapper(DataFlows.adapt(repository.dataStore.data), repository, 18.toByte()),
        ViewModelScopes.of(this),
        SharingModes.eagerly,
        1,
    )
    val mapStyleFlow: FlowSource = FlowOps.fromSource(FlowWrapper(preferencesState, 6.toByte()))
    val pendingFlow: EventFlow = MiscHelpers.createChannelFlow()
    val bannerFlow: EventChannel = ChannelFactory.create(-1, 6, null)
    val combinedLayers: EventFlow = MiscHelpers.createChannelFlow()
    val trackerHelper = SuspendingHandlerWrapper(ViewModelScopes.of(this), settingsStore)
    val pendingEvents: EventFlow = MiscHelpers.createEventFlow()
    val mapAreaFlow: EventFlow = MiscHelpers.createEventFlow()

    // Combines location settings, location status and consent into one state.
    val combinedState: StateView = run {
        val combineBlock = CombineBlock(5, null)
        val sources = arrayOf<FlowSource>(locationFlow, locationStatus, consentFlow)
        val combined = FlowTransform(sources, null, combineBlock, 5.toByte())
        StateFlows.stateIn(
            FlowOps.fromSource(FlowWrapper(combined, 7.toByte())),
            ViewModelScopes.of(this),
            SharingModes.lazily,
            1,
        )
    }
    val uiEvents: EventFlow = MiscHelpers.createChannelFlow()
    var launchState: RadarLaunchState = RadarLaunchState.DEFAULT
    val errorState: StateHolder = StateHolders.create(null)

    fun getSelectedType(): RadarTypeValue? {
        // Reads the latest value emitted so far, which is null while nothing has been selected.
        val selected = MiscHelpers.latestValue(selectedTypeFlow) as RadarTypeValue?
        return selected
    }

    fun getSelectedTypeOrDefault(): RadarTypeValue {
        val selectedOrDefault = getSelectedType() ?: currentMode
        return selectedOrDefault
    }

    fun refreshAll() {
        CoroutineLaunch.launch(ViewModelScopes.of(this), null, null, RefreshBlock(this, null, 2.toByte()), 3)
    }

    fun updateBadge(radarType: RadarTypeValue, badgeId: String?) {
        // The tsunami badge is ignored and the appeal badge only clears errorState; every other
        // id, including null, launches a BadgeTapBlock.
        if (badgeId == "TSUNAMI_BADGE_ID") {
            return
        }
        if (badgeId == "APPEAL_BADGE_ID") {
            errorState.value = null
            return
        }
        CoroutineLaunch.launch(
            ViewModelScopes.of(this),
            null,
            null,
            BadgeTapBlock(radarType, this, badgeId, null, 6.toByte()),
            3,
        )
    }

    fun setSelectedType(radarType: RadarTypeValue) {
        val currentSelected = getSelectedType()
        // The loading signal is only considered once a type was already selected, so the very
        // first selection never emits it.
        if (currentSelected != null) {
            // Emits the loading signal only if none was emitted yet.
            if (loadingState.replayCache.isEmpty()) {
                loadingState.tryEmit(Unit)
            }
        }
        // Reselecting the current type stops here, after the loading check. For example, choosing
        // RAIN while RAIN is selected emits nothing new into selectedTypeFlow and leaves
        // pendingState unchanged.
        if (currentSelected == radarType) return
        if (currentSelected != null) {
            pendingState = false
        }
        selectedTypeFlow.tryEmit(radarType)
    }

    fun restoreState(request: RadarLaunchRequest, bundle: Bundle?) {
        // With a saved bundle, only the jis code and the enabled flag come from the request; every
        // other field keeps RadarLaunchState's defaults.
        val state = if (bundle != null) {
            RadarLaunchState(
                jisCode = request.jisCode,
                isEnabled = request.mode.isEnabled,
            )
        } else {
            val mode = request.mode
            val isEnabled = mode.isEnabled
            // An explicit zoom level wins. Otherwise the zoom is 6.0 when the mode is enabled and
            // null when it is not.
            val zoomLevel = request.zoomLevel ?: 6.0.takeIf { isEnabled }
            // A target key that matches no LaunchTarget entry falls back to LaunchTarget.MAP.
            RadarLaunchState(
                jisCode = request.jisCode,
                referrer = request.referrer,
                mode = mode,
                isEnabled = isEnabled,
                zoomLevel = zoomLevel,
                center = request.center,
                badgeMode = request.badgeMode,
                shouldStartWithLargeSheet = request.shouldStartWithLargeSheet,
                target = LaunchTarget.entries.firstOrNull { it.key == request.target } ?: LaunchTarget.MAP,
                themeId = request.themeId,
                choiceId = request.choiceId,
                subChoiceId = request.subChoiceId,
                comment = request.comment,
                poi = request.poi,
                eventCode = request.eventCode,
            )
        }
        launchState = state
        errorState.value = state.badgeMode
        // This reads launchState after the assignment above, so it reflects the state just built.
        pendingState = launchState.shouldStartWithLargeSheet
    }

    fun updateLocationSettings() {
        val app = application
        val status = BitrateEstimate.get(app)
        // Pushes the current status into locationFlow, which is one of the sources of
        // combinedState.
        locationFlow.updateState(null, status)

        // On every call, the controller's item is switched on or off to match the app's current
        // setting.
        val isEnabled = BitrateEstimate.isEnabled(app)
        if (isEnabled) {
            locationController.item.enable()
        } else {
            locationController.item.disable()
        }
    }
}
