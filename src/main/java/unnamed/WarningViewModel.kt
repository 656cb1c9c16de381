/*
 * Keeps the state flows behind a tsunami warning screen and restarts loading on demand. refresh
 * cancels the current load, refresh and fetch jobs, sends an event holding the empty detail, hides
 * the visible state and then launches a new load task and refresh task in the view model scope.
 * warningFlow exposes the warning state combined with this model. onCleared cancels only fetchJob.
 */
package unnamed

import android.app.Application

class WarningViewModel(
    app: Application,
    private val settings: SettingsStore,
    private val userPrefs: LazyValue<*>,
    warningRepository: WarningRepository
) : AndroidViewModelBase(app), TelemetryProvider {
    companion object {
        /**
         * A two-minute interval, converted through KotlinHelpers.toDuration.
         */
        val REFRESH_INTERVAL: Long = KotlinHelpers.toDuration(2, TimeUnits.MINUTES)
    }

    var selectedItem: SelectedItem? = null

    private val eventChannel = CacheLock(app, 7)

    private val loadingState = StateFlows.create(false)

    private val warningState = StateFlows.create(TsunamiDetail.EMPTY)
    private val repository = StateFlows.create(null)

    private val onBackPressedDispatcher = StateFlows.create(DefaultValues.EMPTY_LIST)
    private val depthState = StateFlows.create(DepthLevel.DEPTH_NONE)

    private val refreshingState = StateFlows.create(false)
    private val visibleState = StateFlows.create(false)

    private var fetchJob = Jobs.create()
    private val tsunamiLoader = CacheLock(warningRepository::tsunami)
    private val locationProvider = Channels.create(-1, 6, null)
    private var loadJob = Jobs.initial()
    private var refreshJob = Jobs.initial()

    override fun warningFlow(): ValueFlow = CombinedFlow(warningState, this, 9)

    override fun loadingFlow(): ValueFlow = loadingState

    override fun onCleared() {
        fetchJob.cancel(null)
    }

    fun refresh(force: Boolean) {
        // Old jobs are cancelled before new ones replace them in the fields, so a stale load
        // cannot keep writing after a new refresh.
        refreshJob.cancel(null)
        loadJob.cancel(null)
        val empty = TsunamiDetail.EMPTY
        val event = TelemetryEvent(empty, null)
        // The event with the empty detail is sent before the new load starts.
        locationProvider.trySend(event)
        fetchJob.cancel(null)
        // Visibility is reset to false here and is left for the newly launched tasks to change.
        visibleState.updateState(null, false)
        loadJob = CoroutineHelpers.launch(ViewModelScopes.of(this), null, null, WarningLoadTask(this, null, 0), 3)
        refreshJob = CoroutineHelpers.launch(
            ViewModelScopes.of(this), null, null,
            WarningRefreshTask(this, force, null, 1), 3
        )
    }
}
