/*
 * Holds the state for a lightning radar map screen. A settings flow, the points published by
 * RadarPointFetcher and the selected index are combined into flows for UI, points, layers, camera
 * and map, all shared in this view model's coroutine scope. Point requests are dropped while one
 * is already in flight, and startRefresh runs at most one refresh job at a time.
 */
package unnamed

import android.app.Application

class LightningModel(
    application: Application,
    val repository: WeatherSupport,
    client: RegistryBuilder,
    pointClient: RegistryBuilder
): AndroidViewModelBase(application),
    MapViewModelContract {

    val title: String = application.getString(2131887018)

    val settingsFlow: FlowSource<DisplaySettingsState?> = FlowFactory.newFlow()
    /**
     * Starts as false and emits values mapped from the settings flow whenever those settings
     * change.
     */
    val uiState = FlowSharing.stateIn(
        MappedFlow(MessageUtils.distinct(settingsFlow), 13),
        CoroutineScopeFactory.of(this),
        SharingPolicies.DEFAULT,
        false
    )

    val queryState: MutableCoroutineStateFlow<String> = MutableStateFlowKt.create("")

    val selectedIndexState: MutableCoroutineStateFlow<Int> = MutableStateFlowKt.create(0)

    /**
     * The fetcher runs in this model's scope and receives a bound reference to this model's
     * fetchLayerSetIfNeed.
     */
    val pointFetcher = RadarPointFetcher(
        CoroutineScopeFactory.of(this),
        client,
        pointClient,
        BoundFunctionReference(
            1,
            this,
            LightningModel::class.java,
            "fetchLayerSetIfNeed",
            "fetchLayerSetIfNeed(Ljp/co/weltalin/android/weather/core/radar/map/point/PointRadar;)V",
            0,
            18
        )
    )

    private val pointsFlow: FlowSource<RadarPointGroupSet> = pointFetcher.points
    /**
     * Points are paired with the selected index through PointFilter, and both the input and the
     * combined output pass through MessageUtils.distinct.
     */
    val pointsState = FlowSharing.shareIn(
        MessageUtils.distinct(
            CombinedFlow(MessageUtils.distinct(pointsFlow), selectedIndexState, PointFilter.INSTANCE, 1)
        ),
        CoroutineScopeFactory.of(this),
        SharingPolicies.DEFAULT,
        1
    )
    val layersState = FlowSharing.shareIn(
        MessageUtils.distinct(
            FlowCombiner.combine(
                MessageUtils.distinct(settingsFlow),
                MessageUtils.distinct(pointsFlow),
                selectedIndexState,
                LayerCombineStep(4, null)
            )
        ),
        CoroutineScopeFactory.of(this),
        SharingPolicies.DEFAULT,
        1
    )
    /**
     * Derived from the selected index alone, and unlike the other shared flows it passes 0 instead
     * of 1 as the last shareIn argument.
     */
    val cameraState = FlowSharing.shareIn(
        MessageUtils.distinct(TransformedFlow(selectedIndexState, this, 19)),
        CoroutineScopeFactory.of(this),
        SharingPolicies.DEFAULT,
        0
    )
    val mapState = FlowSharing.shareIn(
        MessageUtils.distinct(
            CombinedFlow(
                MessageUtils.distinct(pointsFlow),
                selectedIndexState,
                MapStateTransform(this, null, 0),
                1
            )
        ),
        CoroutineScopeFactory.of(this),
        SharingPolicies.DEFAULT,
        1
    )
    /**
     * Starts as an already completed job, so the first startRefresh call always launches.
     */
    var refreshJob: ExternalJob = JobUtils.completedJob()

    override fun observeQuery(): DataStream<String?> {
        return queryState
    }

    override fun observeCamera(): DataStream<*> {
        return cameraState
    }

    override fun observeUiState(): DataStream<Boolean> {
        return uiState
    }

    override fun requestPoint(t: RadarPoint?) {
        val pointFetcher = this.pointFetcher
        // A second request made while one is still active is ignored instead of being queued.
        if (pointFetcher.activeRequest != null) return
        pointFetcher.fetch(t)
    }

    fun startRefresh() {
        if (refreshJob.isActive()) return
        refreshJob = CoroutineLauncher.launch(CoroutineScopeFactory.of(this), null, null, MultiStepCoroutine(18, null, this), 3)
    }
}
