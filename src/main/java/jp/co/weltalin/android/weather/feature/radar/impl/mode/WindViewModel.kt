package jp.co.weltalin.android.weather.feature.radar.impl.mode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datetime.DateTimeUtils
import com.mapbox.geojson.Point
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import jp.co.weltalin.android.weather.feature.radar.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.ErrorLogger
import windmap.MapWindRepository
import windmap.WindMesh
import windmap.WindTileSource

/**
 * The wind mode's state: the wind map's times and grids, the model the map shows (MSM over Japan until the camera
 * asks for another) and the mesh of the time shown.
 */
class WindViewModel @Inject constructor(
    internal val windMeshRepository: MapWindRepository,
    private val geocoderRepository: GeocoderRepository,
) : ViewModel(), RadarModeContract {
    val windModel = MutableSharedFlow<WindModel>(replay = 1).apply { tryEmit(WindModel.MSM) }

    /** The wind map's times and grids, null until loaded or when the load failed. */
    val windData = MutableStateFlow<WindTileSource?>(null)

    /** The mesh of the time shown. */
    val meshFlow = MutableStateFlow<WindMesh?>(null)

    val loadingFlow = MutableStateFlow(false)

    /** The mode's message: the time of the model run shown. */
    internal val dateFormat = "M/d H:mm'時点の予測'"

    /** The sheet's place: the map's centre last told by the camera. */
    var lastCenter: Point? = null

    data class WindArgs(val windInfo: WindTileSource, val model: WindModel)

    /** The mesh to fetch: [source]'s [time], the [index] of its times. */
    data class FetchRequest(val source: WindTileSource, val model: WindModel, val time: Long, val index: Int)

    /** The mesh of the present time of the model shown. */
    val fetchRequest: Flow<FetchRequest> = combine(windData.filterNotNull(), windModel.distinctUntilChanged(), ::WindArgs)
        .map { windMeshArguments(it, it.windInfo.baseIndex) }
        .filterNotNull()

    fun fetchInfo() {
        viewModelScope.launch {
            windMeshRepository.info().fold(onSuccess = { windData.value = it }, onFailure = { handleFailure(it) })
        }
    }

    fun updateModel(source: WindTileSource, model: WindModel, center: Point) {
        if (windModel.replayCache.lastOrNull() != model) windModel.tryEmit(model)
    }

    fun fetchMesh(source: WindTileSource, model: WindModel, time: Long, onSuccess: (Result<WindMesh>) -> Unit) {
        loadingFlow.value = true
        viewModelScope.launch { fetchWindMesh(source, model, time, onSuccess) }
    }

    fun prefetchMesh(source: WindTileSource, model: WindModel, time: Long, onSuccess: (WindMesh) -> Unit) {
        viewModelScope.launch { prefetchWindMesh(source, model, time, onSuccess) }
    }

    internal fun handleFailure(error: Throwable) {
        ErrorLogger.log(error)
        loadingFlow.value = false
    }

    /** The sheet's place follows the map's centre while this is set. */
    var isUpdateEnabled = true

    /** The wind at the sheet's place over the wind map's times, and the place's name. */
    val pointWind = MutableStateFlow<PointWind?>(null)
    val addressName = MutableStateFlow<String?>(null)

    /** The sheet's time seek: the offset of the time shown from the present time. */
    val progress = MutableStateFlow(0)

    fun currentIndex() = progress.value

    /** The time the sheet shows and its offset (in hours) from the present time, null before the wind map's times are known. */
    val sheetTimeFlow: Flow<Pair<Long, Int>?> = combine(windData, progress) { info, offset ->
        info?.timeList?.getOrNull(info.baseIndex + offset)?.let { it to offset }
    }

    private var pointJob: Job? = null
    private var addressJob: Job? = null

    /** Fetches the wind at [center] (of the model shown) and its address. */
    fun updateLocation(center: Point) {
        pointJob?.cancel()
        pointJob = viewModelScope.launch {
            val info = windData.filterNotNull().first()
            pointWind.value = windMeshRepository.point(info, windModel.first(), center.latitude(), center.longitude())
                .getOrElse { handleFailure(it); null }
        }
        addressJob?.cancel()
        addressJob = viewModelScope.launch {
            addressName.value = geocoderRepository.requestForAddress(center.latitude(), center.longitude())
                .getOrElse { ErrorLogger.log(it); null }?.name
        }
    }

    data class WindSpeed(val speedText: String, val talkbackText: String)

    /** [description] is the wind's strength: calm below 1 m/s, none below 8, then three steps from 15 and 30 m/s. */
    data class WindDirection(val direction: String, val description: Int)

    /** The place's name; [focusIndex] is the entry of the time shown, -1 with no wind for the place. */
    data class WindState(val addressName: String?, val focusIndex: Int)

    private val forecast = combine(pointWind, progress) { wind, offset -> wind?.weatherList?.getOrNull(wind.baseIndex + offset) }

    val speedFlow: Flow<WindSpeed> = forecast.map { WindSpeed(it?.formattedWindSpeed ?: "--", it?.let { "${it.formattedWindSpeed}m/s" }.orEmpty()) }

    val directionFlow: Flow<WindDirection> = forecast.map {
        val speed = it?.windSpeed ?: 0f
        WindDirection(
            it?.scaledWindDirection.orEmpty(),
            when {
                it == null -> R.string.wr_radar_wind_action_sheet_wind_strength_expression_none
                speed < 1 -> R.string.wr_radar_wind_action_sheet_calm_wind_text
                speed < 8 -> R.string.wr_radar_wind_action_sheet_wind_strength_expression_none
                speed < 15 -> R.string.wr_radar_wind_action_sheet_wind_strength_expression_strong1
                speed < 30 -> R.string.wr_radar_wind_action_sheet_wind_strength_expression_strong2
                else -> R.string.wr_radar_wind_action_sheet_wind_strength_expression_strong3
            },
        )
    }

    val stateFlow: Flow<WindState> = combine(addressName, pointWind, progress) { name, wind, offset ->
        WindState(name, if (wind == null || wind.weatherList.isEmpty()) -1 else wind.baseIndex + offset)
    }

    /**
     * The sheet's graph: the place's wind at each of the wind map's hours ([windSpeeds]; the
     * background's scale follows the same [hours]) and the columns of those hours at 0:00, where a
     * day begins ([nightWindows]).
     */
    data class GraphData(val windSpeeds: PointWind?, val nightWindows: List<Int>) {
        val hours: PointWind? get() = windSpeeds
    }

    val graphFlow: Flow<GraphData> = pointWind.map { wind ->
        GraphData(wind, wind?.weatherList.orEmpty().mapIndexedNotNull { i, forecast -> i.takeIf { DateTimeUtils.hourOf(forecast.time) == 0 } })
    }

    /** The time seek's window: the offsets of the wind map's times from the present one (0..0 before they are known). */
    val windowFlow: Flow<IntRange> = windData.map { info -> if (info == null) 0..0 else -info.baseIndex..info.timeList.lastIndex - info.baseIndex }

    override fun getMessageFlow(): Flow<String> = combine(windData, windModel) { info, model -> modeMessage(info, model) }

    /** The time of the mesh shown and its offset from the present time. */
    override fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?> = combine(windData, meshFlow) { info, mesh ->
        if (info == null || mesh == null) null else mesh.time to info.timeList.indexOf(mesh.time) - info.baseIndex
    }

    override fun getLoadingFlow(): Flow<Boolean> = loadingFlow

    override fun setInitialPoint(point: Point) {
        lastCenter = point
    }

    companion object {
        /** A model run older than this, before the wind map's present time, is told by the mode's message. */
        val threshold = TimeUnit.HOURS.toMillis(1)
    }
}
