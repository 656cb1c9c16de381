/*
 * A map-overlay ViewModel that exposes label, error and update streams to MapOverlaySource
 * callers. The init block combines its mutable input flows into state and shared streams tied to
 * the ViewModel's scope. onMapSelected always replaces the running selection task, while applyMode
 * ignores requests while a mode task is still active. onError clears the result, raises the error
 * flag, and on HTTP 404 requests MESH mode.
 */
package unnamed

import android.app.Application
import jp.co.weltalin.android.weather.core.common.exception.HttpException

class WeatherViewModel2(
    application: Application,
    val windMapRepository: WindMapRepository,
    val client: RetrofitClient
) : AndroidViewModelBase(application), MapOverlaySource {

    var selectedPoint: MapPoint? = null
    var loaded = false
    val defaultLabel: String = application.getString(2131886947)
    val sourceFlow = newValueFlow()
    val resultFlow = newValueFlow()
    val overlayFlow = newValueFlow()
    val styleFlow = newValueFlow()
    val errorFlow = newValueFlow()
    val errorState: StateStream
    val labelState: StateStream
    val counter = stateHolderOf(0)
    val dataFlow = newValueFlow()
    val combinedFlow: FlowOperator
    /**
     * The jobs start as emptyJob, so cancel and isActive are safe to call before anything has been
     * launched.
     */
    var selectionJob: TaskJob = emptyJob()
    var secondaryJob: TaskJob = emptyJob()
    val dataUpdates: SharedStream
    val overlayData: FlowOperator
    val routeInputFlow = newValueFlow()
    val routeState: DispatchFlow
    val meshMode = stateHolderOf(CenterAddress.EMPTY)
    var modeJob: TaskJob = emptyJob()

    /**
     * This block follows every property declaration, so all the flows it combines already exist
     * when it runs; the vals declared without a value are assigned here.
     */
    init {
        val startWithLambda = MultiStateSuspendLambda(3, null, 4)
        val combined = FlowOperator(
            sourceFlow, errorFlow,
            startWithLambda, 1
        )
        val vm = viewModelScopeOf(this)
        // The shared states start at these values, false for the error state and an empty string
        // for the label, until the combined flows first emit.
        errorState = shareAsState(combined, vm, FlowSharing.DEFAULT, false)
        val lambda = ForecastSuspendLambda(4, null, this)
        val combined2 = FlowOperator(sourceFlow, styleFlow, lambda, 1)
        labelState = shareAsState(combined2, viewModelScopeOf(this), FlowSharing.DEFAULT, "")

        val combine3 = streamOf(sourceFlow)
        val combine4 = streamOf(dataFlow)
        combinedFlow = FlowOperator(combine3, combine4, ConnectionSpeedLambda(3, null, 1), 1)

        // A replay of 0 means a new collector sees only updates emitted after it subscribes.
        dataUpdates = shareWithReplay(streamOf(PointFlow(dataFlow, this, 27)), viewModelScopeOf(this), FlowSharing.DEFAULT, 0)
        overlayData = FlowOperator(dataFlow, overlayFlow, OverlayCombiner, 1)
        routeState = DispatchFlow(FlowOperator(routeInputFlow, counter, SavedStateCreator(3, null, 3), 1), 2)
    }

    override fun labelFlow(): DataStream {
        return labelState
    }

    override fun updatesFlow(): DataStream {
        return dataUpdates
    }

    override fun errorStateFlow(): DataStream {
        return errorState
    }

    fun onMapSelected(items: ItemsState, routeKind: RouteKind, point: MapPoint) {
        // Cancelling first means only the latest selection's task keeps running, so a quick second
        // tap discards the first one's work.
        selectionJob.cancel(null)
        selectionJob = launchTask(
            viewModelScopeOf(this),
            null,
            null,
            MapSelectionTask(this, items, routeKind, point, null, 22),
            3
        )
    }

    fun applyMode(mode: MeshMode) {
        // Requests are dropped, not queued: a second call while a mode task is active is ignored,
        // even for a different mode.
        if (modeJob.isActive()) return

        modeJob = launchTask(
            viewModelScopeOf(this),
            null,
            null,
            MeshModeTask(this, mode, null),
            3
        )
    }

    fun onError(error: Throwable) {
        resultFlow.set(null)
        errorFlow.set(true)

        // Only a 404 triggers the MESH fallback, and it can itself be dropped if a mode task is
        // already active; other errors only set the flag.
        if (error is HttpException && error.statusCode == 404) {
            applyMode(MeshMode.MESH)
        }
    }
}
