/*
 * Holds the radar map screen's state. One shared point flow feeds the radar, overlay and legend
 * streams. A RadarPointFetcher loads the layer set, which is combined with the zoom level into the
 * layer-set, overlay and time streams. Each derived stream drops repeated values and is shared in
 * the view model's scope. Refreshes run as a single job, and scheduled ones go through a
 * main-thread handler.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class RadarMapViewModel(
    application: Application,
    val weatherApi: WeatherSupport,
    config: RetrofitClient,
    val layerApi: WeatherSupport,
    requestWrapper: RetrofitClient
) : AndroidViewModelBase(application), MapViewModelContract {
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts out completed, so the first refreshRadar call sees it inactive and launches.
     */
    var refreshJob: Job = Job().apply { complete() }
    val refreshRunnable: MultiTaskRunnable = MultiTaskRunnable(this, 15)
    val placeholderText: String = application.getString(R.string.map_disaster_text2)
    val pointFlow: FlowSource = Deferred2.sharedFlow()
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val titleState: MutableStateFlow<String> = MutableStateFlow("")
    val radarStateFlow = WeatherUtils.state(ConsentFlow(CoroutineScopeFactory.distinct(pointFlow), 14), ViewModelScopes.of(this), DispatcherProvider.DEFAULT, false)
    val zoomState: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Must be declared above the streams below, because they call getLayerSetFlow, which reads
     * this property during construction.
     */
    val layerSetFetcher: RadarPointFetcher = RadarPointFetcher(ViewModelScopes.of(this), config, requestWrapper, ::fetchLayerSetIfNeed)
    val layerSetsState = WeatherUtils.share(CoroutineScopeFactory.distinct(FlowOperator(getLayerSetFlow(), zoomState, LayerSetSelector.INSTANCE, 1)), ViewModelScopes.of(this), DispatcherProvider.DEFAULT, 1)
    val overlayState = WeatherUtils.share(CoroutineScopeFactory.distinct(FlowCombiners.combine(CoroutineScopeFactory.distinct(pointFlow), getLayerSetFlow(), zoomState, OverlayCombiner(4, null))), ViewModelScopes.of(this), DispatcherProvider.DEFAULT, 1)
    val legendState = WeatherUtils.share(CoroutineScopeFactory.distinct(FlowOperator(CoroutineScopeFactory.distinct(pointFlow), zoomState, LegendCombiner(3, null, 2), 1)), ViewModelScopes.of(this), DispatcherProvider.DEFAULT, 1)
    val selectedPointFlow: FlowSource = Deferred2.sharedFlow()
    val precipitationState = WeatherUtils.share(CoroutineScopeFactory.distinct(MappedStateFlow(zoomState, this, 20)), ViewModelScopes.of(this), DispatcherProvider.DEFAULT, 0)
    val timeState = WeatherUtils.share(CoroutineScopeFactory.distinct(FlowOperator(getLayerSetFlow(), zoomState, RefreshFlow(this, null, 1), 1)), ViewModelScopes.of(this), DispatcherProvider.DEFAULT, 1)

    override fun title(): Flow<*> = titleState

    override fun precipitation(): Flow<*> = precipitationState

    override fun radarState(): Flow<*> = radarStateFlow

    override fun fetchLayerSetIfNeed(point: PointRadar) {
        // The layer set is fetched at most once; later calls after it is loaded do nothing.
        if (layerSetFetcher.layerSet != null) return
        layerSetFetcher.fetchLayerSet(point)
    }

    /**
     * Only drops a pending scheduled refresh; a refreshJob already running keeps going.
     */
    override fun cancelRefresh() {
        mainHandler.removeCallbacks(refreshRunnable)
    }

    fun refreshRadar() {
        // A refresh that is still running is left alone
        if (refreshJob.isActive) return
        // Clears any queued runnable so a scheduled refresh cannot start on top of this one.
        mainHandler.removeCallbacks(refreshRunnable)
        loadingState.value = false
        refreshJob = Launchers.launch(ViewModelScopes.of(this), null, null, RefreshTask(5, null, this), 3)
    }

    /**
     * Each call wraps the fetcher's state in a new duplicate-dropping flow; three streams above
     * each get their own.
     */
    fun getLayerSetFlow(): Flow<*> = CoroutineScopeFactory.distinct(layerSetFetcher.state)
}
