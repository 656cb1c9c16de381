/*
 * Fetches wind data for a radar map over Retrofit and turns the responses into domain objects: a
 * tile-source description, gridded u/v wind meshes, and a point forecast. info() comes first,
 * because mesh() and point() both take the resulting WindTileSource and read per-model properties
 * from it to build request parameters and cache keys. Each call runs on the IO dispatcher, goes
 * through a CacheStore with a fetch lambda and a parse lambda, and passes the Result to
 * reportFailure with the method name before returning it. Meshes use their own meshCache, while
 * points and info share cache.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import config.AppConfig
import cache.CacheStore
import datetime.DateParser
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import meshreader.MeshInputStream
import network.RetrofitBuilder
import network.configureRetrofitBuilder
import okhttp3.OkHttpClient
import retrofit2.create
import windmap.MapWindRepository
import windmap.WindMesh
import windmap.WindTileSource
import java.io.ByteArrayInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class MapWindRepositoryImpl(
    client: OkHttpClient,
    private val cache: CacheStore,
    private val meshCache: CacheStore,
    private val appInfo: AppConfig,
) : MapWindRepository {

    /**
     * All three suspend functions switch to this IO dispatcher, so callers may call them from the
     * main thread.
     */
    private val dispatcher = Dispatchers.IO
    private val api = RetrofitBuilder("https://map-service.example/v1/wind/")
        .let {
            configureRetrofitBuilder(it)
            it.client(client)
            it.build().create<MapWindApi>()
        }

    /**
     * The cache key joins the model value, the model's base time and the requested time. Different
     * base runs for the same valid time are therefore stored separately.
     */
    override suspend fun mesh(windInfo: WindTileSource, model: WindModel, time: Long): Result<WindMesh> = withContext(dispatcher) {
        val modelProperties = windInfo.modelProperties(model)
        val dateString = DateParser.format(time)
        val observationString = DateParser.format(modelProperties.baseTime)
        val result = meshCache(
            CacheCategory.MAP_WIND_MESH,
            "${model.value}${observationString}$dateString",
            {
                // The raw body bytes are fetched here and parsed by the lambda below.
                api.mesh(
                    appId = appInfo.appId,
                    model = model.value,
                    validTime = dateString,
                    time = observationString,
                ).bytes()
            },
            { bytes ->
                MeshInputStream(ByteArrayInputStream(bytes)).use { inputStream ->
                    // The mesh data starts with a 12-character time, followed by the u and v meshes
                    val baseTimeBuffer = ByteArray(12)
                    // The 12 bytes read here move the stream past the header, so the following
                    // reads start at the mesh data.
                    inputStream.read(baseTimeBuffer)
                    // The argument order matters: u is read before v, and both consume the same
                    // stream one after the other.
                    WindMesh(
                        mesh0Time = DateParser.parse(String(baseTimeBuffer)),
                        model = modelProperties.model,
                        time = time,
                        u = readMesh(inputStream, modelProperties),
                        v = readMesh(inputStream, modelProperties),
                    )
                }
            },
        )
        result.reportFailure("MapWindRepository.mesh")
        return@withContext result
    }

    override suspend fun point(windInfo: WindTileSource, model: WindModel, latitude: Double, longitude: Double): Result<PointWind> = withContext(dispatcher) {
        val properties = windInfo.modelProperties(model)
        // The coordinate puts longitude first and uses three decimals. Locale.JAPAN forces a '.'
        // separator, so 139.7 and 35.68 become "139.700,35.680". The same string is used in the
        // cache key and in the request.
        val coordinate = String.format(Locale.JAPAN, "%.3f,%.3f", longitude, latitude)
        val observationString = DateParser.format(properties.baseTime)
        val sinceString = DateParser.format(properties.sinceTime)
        val untilString = DateParser.format(properties.untilTime)
        val result = cache(
            CacheCategory.MAP_WIND_POINT,
            "${model.value}${coordinate}${observationString}${sinceString}${untilString}",
            {
                // The point request covers the model's whole range from sinceTime to untilTime, at
                // the base time's observation.
                api.point(
                    appId = appInfo.appId,
                    model = model.value,
                    coordinate = coordinate,
                    time = observationString,
                    sinceTime = sinceString,
                    untilTime = untilString,
                )
            },
            { response ->
                val weatherList = response.features.first().properties.weatherList.weather.map {
                    // Speeds below 1 keep one decimal place, others are rounded to an integer
                    val windSpeedDecimal = BigDecimal(it.speed)
                    // The test uses the unrounded value. So 0.96 keeps one decimal and becomes
                    // 1.0, 0.04 becomes 0.0, and 2.5 rounds HALF_UP to 3.0.
                    val scaleWindSpeed = windSpeedDecimal.setScale(if (windSpeedDecimal.toFloat() < 1) 1 else 0, RoundingMode.HALF_UP).toFloat()
                    // This continues the examples above: 0.0 gives "0", 0.5 gives "0.5", and 1.0
                    // gives "1" because it is not below 1.
                    val formattedWindSpeed = if (scaleWindSpeed == 0f) "0" else when {
                        scaleWindSpeed < 1f -> "%.1f".format(scaleWindSpeed)
                        else -> "%.0f".format(scaleWindSpeed)
                    }
                    // A type string that matches no StatusType name falls back to FORECAST.
                    PointWind.WindForecast(
                        statusType = PointWind.StatusType.entries.firstOrNull { pattern -> pattern.name == it.type } ?: PointWind.StatusType.FORECAST,
                        time = DateParser.parse(it.date),
                        windSpeed = it.speed.toFloat(),
                        scaledWindSpeed = scaleWindSpeed,
                        formattedWindSpeed = formattedWindSpeed,
                        windDirection = it.directionAngle.toFloat(),
                        scaledWindDirection = it.directionExpression,
                        npModel = it.overview ?: ""
                    )
                }
                // The forecast must line up one-to-one with the tile source's time list. Otherwise
                // require throws IllegalArgumentException inside the parse lambda.
                require(weatherList.size == windInfo.timeList.size) { "time range mismatch" }
                val baseIndex = weatherList.indexOfFirst { it.time == windInfo.baseTime }
                // This check also fails when no entry matches baseTime, because indexOfFirst then
                // returns -1.
                require(windInfo.baseIndex == baseIndex) { "baseIndex mismatch ${windInfo.baseIndex} $baseIndex" }
                PointWind(
                    baseIndex = baseIndex,
                    weatherList = weatherList,
                )
            },
        )
        result.reportFailure("MapWindRepository.point")
        return@withContext result
    }

    /**
     * The cache key does not depend on any argument, so one info entry is kept per category.
     */
    override suspend fun info(): Result<WindTileSource> = withContext(dispatcher) {
        val result = cache(
            CacheCategory.MAP_WIND_INFO,
            "",
            {
                api.info(
                    appId = appInfo.appId,
                    modelList = WIND_MODELS,
                    variable = 2,
                )
            },
            { response: MapWindInfoResponse ->
                val modelInfo = mutableMapOf<WindModel, ModelInfo>()
                response.features.forEach {
                    // A model string that matches no WindModel value aborts the whole parse with
                    // ParseError.
                    val model = WindModel.entries.firstOrNull { pattern -> pattern.value == it.model } ?: run {
                        throw WindModel.ParseError("${it.model} is not WindModel.")
                    }
                    val dateList = it.dateList.map { date -> DateParser.parse(date) }
                    var minLat = it.minLat
                    var maxLat = it.maxLat
                    // As written, minLon starts from latPoints and maxLon from lonPoints. These
                    // two values later become width and height.
                    var minLon = it.latPoints
                    var maxLon = it.lonPoints
                    val latDiff: Int
                    val lonDiff: Int
                    val lonScale: Double
                    val latScale: Double
                    when (model) {
                        // MSM is used untrimmed. Its longitude bounds come straight from minLon
                        // and maxLon, and both row offsets are 0.
                        WindModel.MSM -> {
                            lonDiff = 0
                            latDiff = 0
                            lonScale = it.minLon
                            latScale = it.maxLon
                        }
                        else -> {
                            // Cut the rows beyond ±85° latitude and add one column for the whole globe
                            lonDiff = ((-85.0 - minLat) / it.latDiff).toInt()
                            // Worked example with minLat -90, maxLat 90 and a step of 0.5: lonDiff
                            // = 10 and latDiff = 10, minLon shrinks by 20, and the bounds become
                            // -85 and 85.
                            latDiff = ((maxLat - 85.0) / it.latDiff).toInt()
                            maxLon++
                            minLon = minLon - lonDiff - latDiff
                            // Trimmed models always span longitude -180 to 180.
                            lonScale = -180.0
                            latScale = 180.0
                            minLat += lonDiff * it.latDiff
                            maxLat -= latDiff * it.latDiff
                        }
                    }
                    val baseTime = DateParser.parse(it.observation)
                    // latDiff and lonDiff are stored so consumers can tell how many rows were cut
                    // from each edge.
                    val modelProperties = WindTileSource.ModelProperties(
                        model = model,
                        baseTime = baseTime,
                        latStart = minLat,
                        latEnd = maxLat,
                        lonStart = lonScale,
                        lonEnd = latScale,
                        delta = it.latDiff,
                        width = minLon,
                        height = maxLon,
                        valueRange = it.minVectorValue..it.maxVectorValue,
                        sinceTime = dateList.first(),
                        untilTime = dateList.last(),
                        latDiff = latDiff,
                        lonDiff = lonDiff
                    )
                    // If two features carry the same model, the later one replaces the earlier.
                    modelInfo[model] = ModelInfo(
                        properties = modelProperties,
                        baseTime = DateParser.parse(it.baseDate),
                        dateList = dateList,
                    )
                }

                // The response must contain both MSM and GSM, or parsing throws.
                val msm = modelInfo[WindModel.MSM] ?: throw IllegalArgumentException("not found msm info")
                val gsm = modelInfo[WindModel.GSM] ?: throw IllegalArgumentException("not found gsm info")

                // MSM and GSM must agree on base time and first date. After that, MSM's date list
                // alone supplies the shared timeList.
                if (msm.baseTime != gsm.baseTime) throw IllegalArgumentException("baseTime is not same")
                if (msm.dateList.first() != gsm.dateList.first()) throw IllegalArgumentException("dateList is not same")
                // baseIndex is the base time's position in MSM's date list, and it must be
                // present.
                val baseIndex = msm.dateList.indexOf(msm.baseTime).also { index ->
                    if (index < 0) throw IllegalArgumentException("baseTime is not in timeList")
                }

                WindTileSource(
                    baseIndex = baseIndex,
                    baseTime = msm.baseTime,
                    timeList = msm.dateList,
                    msmModelProperties = msm.properties,
                    gsmModelProperties = gsm.properties
                )
            },
        )
        result.reportFailure("MapWindRepository.info")
        return@withContext result
    }

    companion object {
        // Comma-separated values of all wind models, sent to the info API
        private val WIND_MODELS = WindModel.entries.joinToString(separator = ",") { it.value }
    }
}
