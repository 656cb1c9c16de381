package jp.co.weltalin.android.weather.ui.detail.area

import androidx.lifecycle.asLiveData
import account.AccountRepository
import admodel.AdRepository
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.Area
import domain.DetailUiStateRepository
import domain.MapPointRepository
import domain.TyphoonRepository
import forecastdomain.Forecast
import forecastdomain.ForecastRepository
import repository.AmedasData
import repository.DisasterRepository
import repository.WeatherRepository
import java.util.concurrent.atomic.AtomicBoolean
import datetime.DateParser
import jp.co.weltalin.android.weather.core.app.ad.AdUnit
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.core.common.weather.Typhoon
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.point.PointRainfallData
import jp.co.weltalin.android.weather.data.news.NewsRepository
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.detail.disaster.DisasterUiModels
import jp.co.weltalin.android.weather.ui.detail.disaster.TopDisasterItem
import jp.co.weltalin.android.weather.ui.detail.module.CommandModuleAdapter
import jp.co.weltalin.android.weather.ui.detail.module.DayForecastAdapter
import jp.co.weltalin.android.weather.ui.detail.module.KizashiAmedasAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.AdViewData
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineCell
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import java.io.IOException
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * One page of the main screen: the weather of one area, fetched through the data layer. The fetches
 * are the OneAreaFragmentViewModelFetch* functions; [refresh] starts them.
 */
class OneAreaFragmentViewModel(
    application: Application,
    val forecastRepository: ForecastRepository,
    val detailUiStateRepository: DetailUiStateRepository,
    val weatherDataRepository: WeatherRepository,
    val disasterRepository: DisasterRepository,
    val adRepository: AdRepository,
    val accountRepository: AccountRepository,
    val typhoonRepository: TyphoonRepository,
    val pointRadarRepository: MapPointRepository,
    val weugcRepository: KizashiDataSource,
    val widgetUpdater: WidgetUpdater,
    val newsRepository: NewsRepository,
) : AndroidViewModel(application) {

    data class ForecastUiState(val today: Long, val isChanged: Boolean, val forecast: Forecast?)

    /** The page's weather: the forecast (null when it failed) and the latest observation (null until fetched). */
    data class UiState(val weather: Forecast?, val amedasObservation: AmedasData?)

    /**
     * What the day forecast module shows: the first day's start ([date]; the hourly list starts
     * there too, [baseTime]), the forecast (null when there is none) and whether it is night now.
     */
    data class ForecastState(val date: Long, val baseTime: Long, val forecast: Forecast?, val isNight: Boolean)

    data class AmedasUiState(val amedas: AmedasData?)

    data class LongForecastUiState(val mode: LongForecastMode, val forecast: Forecast)

    var shouldShowVideoAd = false
    var isResumed = false
    var isViewCreated = false
    var isFirstDisplay = true

    /** The area requested before the view existed; loaded once the view is created. */
    var pendingArea: Area? = null

    var area: Area = Area.EMPTY
        private set
    var selectedArea: Area? = null

    /** The fetches go by the area's JIS code. */
    val areaId: String get() = area.code

    val isFetching = AtomicBoolean(false)
    private var lastFetchTime = 0L

    private fun <T> replayFlow() = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val forecastFlow = replayFlow<ForecastUiState>()
    val amedasFlow = replayFlow<AmedasData>()
    val detailLoaded = MutableStateFlow<Unit?>(null)
    val isRefreshing = MutableStateFlow(false)

    val dayForecast: Flow<Forecast> = flow { forecastFlow.collect(ForecastDataCollector<Unit>(this)) }
    // The weather shows without waiting for the observation, which joins it once fetched
    val uiState: Flow<UiState> = combine(forecastFlow, amedasFlow.map<AmedasData, AmedasData?> { it }.onStart { emit(null) }) { forecast, amedas ->
        UiState(forecast.forecast, amedas)
    }
    val dayForecastOption = MutableLiveData(DayForecastAdapter.Option.HOURLY)
    val dayForecastEvent = replayFlow<DayForecastAdapter.Event>()

    private val adStateFlow = MutableStateFlow<AdViewData?>(null)
    val adState: Flow<AdViewData?> get() = adStateFlow
    val nmAdFlow = replayFlow<AdViewData>()

    val amedas: Flow<AmedasUiState> = amedasFlow.map { AmedasUiState(it) }
    val kizashiEvent = replayFlow<KizashiAmedasAdapter.Event>()

    /** What users reported around the area in the last hour (the weather theme). */
    val weugcFlow = replayFlow<KizashiModuleResponse?>()

    /** The long forecast's mode as last switched (kept across launches). */
    val longForecastMode: Flow<LongForecastMode> = flow { detailUiStateRepository.sharedState.collect(LongForecastModeCollector<Unit>(this)) }

    // The top disaster module: the warnings in force, a warning to come, the heavy-rain risk, an
    // earthquake, a typhoon, a tsunami warning
    val alertFlow = replayFlow<DisasterUiModels?>()
    val warningFlow = replayFlow<DisasterUiModels?>()
    val heavyRainFlow = replayFlow<DisasterUiModels?>()
    val earthquakeFlow = replayFlow<DisasterUiModels?>()
    val typhoonFlow = replayFlow<DisasterUiModels?>()
    val tsunamiFlow = replayFlow<DisasterUiModels?>()
    val typhoonMessageFlow = replayFlow<Typhoon.Message>()
    val typhoonMainFlow = replayFlow<domain.Summary.Main>()
    val topDisasterItems: Flow<List<TopDisasterItem>> =
        combineTransform(alertFlow, warningFlow, heavyRainFlow, earthquakeFlow, typhoonFlow, tsunamiFlow) { modules ->
            combineDisasterModules(modules.filterNotNull().toTypedArray())
        }.combine(typhoonMessageFlow) { modules, typhoon -> modules.map { toTopDisasterItem(it, typhoon) } }

    // The weather indices and the point's coming rain, shown with the day forecast
    val indexFormatter = IndexFormatter()
    val indexFlow = replayFlow<IndexUiModel>()
    val pointRainFlow = replayFlow<PointRainfallData>()

    // The footer's radar appeal for this page's area
    val appealState = RadarAppealMediator(
        application, detailUiStateRepository, { getAreaId() }, pointRainFlow, dayForecast, typhoonMainFlow, viewModelScope,
    )

    fun refreshAppealState() = appealState.refresh()

    fun onTyphoonShown() {
        viewModelScope.launch { appealState.onTyphoonAppealed() }
    }

    /** The bottom bar opened the radar: the appeal on screen counts as seen for this area. */
    fun onStopAfterBottomRadarClicked() {
        viewModelScope.launch { appealState.onStopAfterBottomRadarClicked(appealState.appeal.first(), getAreaId()) }
    }

    val commandItems = MutableLiveData<List<CommandModuleAdapter.Item>>(emptyList())
    val point = MutableLiveData<Area>()
    val commandSettings = MutableLiveData(CommandModuleAdapter.Settings(true))
    private val timelineErrorFlow = MutableStateFlow<Throwable?>(null)
    val timelineError: Flow<Throwable?> get() = timelineErrorFlow

    // The page's timeline
    val cellsFlow = MutableStateFlow<List<TimelineCell>>(emptyList())
    val cells: Flow<List<TimelineCell>> get() = cellsFlow
    val timelineCells: Flow<List<TimelineCell>> get() = cellsFlow
    val errorsFlow = MutableStateFlow<Throwable?>(null)
    val errors: Flow<Throwable?> get() = errorsFlow

    // The action sheet's timeline: the page's news and its error, and the timeline's ads
    val newsFlow: Flow<List<TimelineCell>> get() = cellsFlow
    val newsLiveData by lazy { cellsFlow.asLiveData() }
    val newsErrorFlow: Flow<Throwable?> get() = errorsFlow
    val newsErrorLiveData by lazy { errorsFlow.asLiveData() }
    // (the timeline's ads: none while the ad network answers "no ad")
    private val adCellsFlow = MutableStateFlow<List<TimelineCell>>(emptyList())
    val adFlow: Flow<List<TimelineCell>> get() = adCellsFlow
    val adLiveData by lazy { adCellsFlow.asLiveData() }

    fun refreshNews() {
        viewModelScope.launch { fetchNews() }
    }
    val videoRequests = MutableLiveData<Any>()

    /** The timeline's in-feed ads; empty while none is served. */
    val infeedFlow = MutableStateFlow<List<AdViewData>>(emptyList())

    val scrollRequest = MutableLiveData<Int>()
    val tooltipEvent = MutableLiveData<Unit>()
    val alert = MutableLiveData<Alert>()
    val alertLiveData = alert

    fun getLongForecastUiState(): Flow<LongForecastUiState> =
        combine(longForecastMode, dayForecast, ::createLongForecastUiState)

    /** Shows [area] on this page and fetches its weather. */
    fun loadArea(area: Area) {
        if (this.area != area) {
            this.area = area
            lastFetchTime = 0L
            point.value = area
        }
        refresh(false)
    }

    /** Fetches again: always when [force], otherwise once the data is older than the interval. */
    fun refresh(force: Boolean = false) {
        if (!com.google.protobuf.SharedHelpers.isJisCode(areaId)) return
        val now = TimeUtils.now()
        if (!force && now - lastFetchTime < REFRESH_INTERVAL_MILLIS) return
        if (!isFetching.compareAndSet(false, true)) return
        lastFetchTime = now
        isRefreshing.value = force
        viewModelScope.launch {
            fetchForecast()
            fetchAlert()
            fetchHeavyRainRiskModule()
            fetchEarthquakeModule()
            fetchTyphoonModule()
            fetchTsunamiModule()
            fetchAmedas()
            fetchWeugcSummary()
            fetchIndex()
            fetchPointRainFall()
            fetchNews()
            fetchInfeedAds()
            timelineErrorFlow.value = if (forecastFlow.replayCache.firstOrNull()?.forecast == null) IOException(areaId) else null
            isRefreshing.value = false
        }
    }

    /** Fetches again when the day has changed since the last fetch. */
    fun updateIfNeeded() {
        val shown = forecastFlow.replayCache.firstOrNull() ?: return
        if (shown.today != TimeUtils.truncateToDay(TimeUtils.now())) refresh(true)
    }

    fun onDataLoaded() {
        detailLoaded.value = Unit
    }

    private fun toTopDisasterItem(module: DisasterUiModels, typhoon: Typhoon.Message): TopDisasterItem {
        val context = getApplication<Application>()
        fun page(url: String) = Intent(context, BrowserActivity::class.java).setData(Uri.parse(url))
        return when (module) {
            is DisasterUiModels.AlertState -> {
                val alert = module.alert
                val kinds = listOf(
                    R.string.disaster_emergency to alert.details.flatMap { it.emergency },
                    R.string.disaster_warning to alert.details.flatMap { it.warning },
                    R.string.disaster_advisory to alert.details.flatMap { it.advisory },
                ).filter { it.second.isNotEmpty() }
                    .joinToString(" ") { (kind, names) -> context.getString(kind, names.distinct().joinToString("・")) }
                TopDisasterItem(kinds, alert, page(alert.detailPageUrl))
            }
            is DisasterUiModels.WarningState -> TopDisasterItem(
                context.getString(
                    if (module.alert.nextAnnounce == Alert.NextAnnounce.EMERGENCY) R.string.disaster_next_emergency else R.string.disaster_next_warning,
                ),
                intent = page(module.alert.detailPageUrl),
            )
            is DisasterUiModels.HeavyRainRiskState -> TopDisasterItem(
                context.getString(R.string.disaster_heavy_rain_risk, module.data.level, module.data.comment),
                intent = page(module.data.mapPageUrl),
            )
            is DisasterUiModels.TyphoonState -> TopDisasterItem(
                typhoon.text,
                intent = RadarStarter.createRadarIntent(context, area, RadarMode.TYPHOON, "detail", null),
            )
            is DisasterUiModels.EarthquakeState -> TopDisasterItem(
                context.getString(
                    R.string.disaster_earthquake,
                    module.earthquake.maxSeismicIntensity,
                    java.text.SimpleDateFormat("M/d H:mm", java.util.Locale.JAPAN).apply { timeZone = DateParser.JST }
                        .format(module.earthquake.time),
                ),
                // The radar shows this earthquake.
                intent = RadarStarter.createRadarIntent(context, area, RadarMode.QUAKE, "detail", null)
                    .putExtra("EXTRA_EVENT_CODE", module.earthquake.eventCode),
            )
            is DisasterUiModels.TsunamiState -> TopDisasterItem(
                context.getString(
                    when (module.tsunami.alertType) {
                        repository.Tsunami.AlertType.HUGE_WARNING -> R.string.disaster_tsunami_huge_warning
                        repository.Tsunami.AlertType.WARNING -> R.string.disaster_tsunami_warning
                        else -> R.string.disaster_tsunami_advisory
                    },
                ),
                intent = RadarStarter.createRadarIntent(context, area, RadarMode.TSUNAMI, "detail", null),
            )
        }
    }

    /** Asks the ad network for the slot's ad (the main screen's unit); with none served the slot stays collapsed. */
    fun loadAd() {
        viewModelScope.launch {
            val ad = adRepository.single(accountRepository.loadAccessToken().orEmpty(), AdUnit.NM, "").getOrNull()
            adStateFlow.value = ad?.let { AdViewData(it.nativeAdData, it.designCode, false, "") }
        }
    }

    companion object {
        const val REFRESH_INTERVAL_MILLIS = 10 * 60 * 1000L
    }
}
