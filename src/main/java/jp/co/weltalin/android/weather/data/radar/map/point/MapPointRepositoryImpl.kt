/*
 * Fetches point weather data for a coordinate from a radar web API through Retrofit on the IO
 * dispatcher, and turns the JSON into a forecast timeline, a rainfall status or a snow-depth
 * series. Radar and rainfall requests go through the cache store, each with its own category,
 * keyed by a longitude-first coordinate string. Snow depth calls the API directly each time. Every
 * call returns a Result, and any HTTP 429 failure passes through reportTooManyRequests before it
 * returns.
 */
package jp.co.weltalin.android.weather.data.radar.map.point

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import config.AppConfig
import reporting.ErrorReporter
import datetime.DateParser
import android.content.Context
import domain.ForecastTimeline
import domain.MapPointRepository
import domain.RainFallStatus
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth
import jp.co.weltalin.android.weather.core.radar.map.point.RainType
import geo.PointKey
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import java.util.Locale
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.CacheStore
import okhttp3.OkHttpClient
import retrofit2.HttpException

/**
 * Serves both MapPointRepository and PointRadarRepository, so callers of either interface share
 * one Retrofit API instance.
 */
internal class MapPointRepositoryImpl(context: Context, okHttpClient: OkHttpClient, private val cache: CacheStore, private val settings: AppConfig) : MapPointRepository, PointRadarRepository {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * The builder check runs on the builder before the OkHttp client is attached and the RadarApi
     * proxy is created.
     */
    private val api = RetrofitBuilders.newBuilder(
        "https://weather-map.api.example/v1/"
    )
        .also { RetrofitBuilderCheck.configure(it) }
        .client(okHttpClient)
        .build()
        .create(RadarApi::class.java)
    /**
     * Lazy, so the logger and its Context use are set up only when the first 429 is reported.
     */
    private val eventLogger by lazy { MapPointEventLogger(context) }

    /**
     * Delegates to pointRadar, so both interface entry points share one cache entry per
     * coordinate.
     */
    override suspend fun fetchPointRadar(latitude: Double, longitude: Double): Result<ForecastTimeline> = pointRadar(latitude, longitude)

    override suspend fun pointRadar(latitude: Double, longitude: Double): Result<ForecastTimeline> {
        return withContext(dispatcher) {
            // Longitude comes first and both values are rounded to three decimals, so lat 35.68123
            // and lon 139.76712 give "139.767,35.681". Locale.JAPAN keeps the decimal separator a
            // dot. Nearby points that round alike share a cache key.
            val formattedLonLat = String.format(Locale.JAPAN, "%.3f,%.3f", longitude, latitude)
            // In the converter, observedDate is the last slot typed "observation". If there is
            // none, require throws, and the result is a failure rather than a partial timeline.
            cache(
                config = CacheCategory.POINT_RADAR,
                key = formattedLonLat,
                block = {
                    api.getRadar(
                        userAgent = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
                        latlon = formattedLonLat,
                        interval = "15",
                        output = "json",
                        current = "1"
                    )
                },
                converter = { response ->
                    val properties = response.features[0].properties
                    val seriesSummary = properties.summary
                    @Suppress("UnnecessaryVariable")
                    val observedSummary = properties.weatherList?.weather.orEmpty()
                    val observedDate = observedSummary.indexOfLast { it.type == "observation" }
                    require(observedDate >= 0) { "observation not found" }
                    val forecastDate = when {
                        // A coming rainfall takes priority over a rain stop. forecastDate is the
                        // slot whose date equals that event time, or -1 when neither flag is set
                        // or no slot date matches.
                        seriesSummary.rainFall?.rainFall == true -> observedSummary
                            .indexOfFirst { it.date == seriesSummary.rainFall.time }
                        seriesSummary.rainStop?.rainStop == true -> observedSummary
                            .indexOfFirst { it.date == seriesSummary.rainStop.time }
                        else -> -1
                    }
                    ForecastTimeline(
                        baseDate = seriesSummary.now.time,
                        observedDate = observedDate,
                        forecastDate = forecastDate,
                        dateWeatherList = observedSummary.map {
                            // Keeps one slot per weather entry in server order, so the indexes in
                            // observedDate and forecastDate point into this list.
                            ForecastTimeline.ForecastTimeSlot(
                                start = DateParser.parse(it.date),
                                intensity = it.rain,
                                weatherType = when (it.rainSnow) {
                                    // Only the codes 3, 4 and 6 map to a known type. Every other
                                    // value becomes UNKNOWN.
                                    3 -> RainType.RAIN
                                    4 -> RainType.RAIN_OR_SNOW
                                    6 -> RainType.SNOW
                                    else -> RainType.UNKNOWN
                                },
                                description = it.strength
                            )
                        },
                        text = seriesSummary.message,
                    )
                }
            )
                .also { logResult(it, "MapPointRepository.pointRadar") }
                .reportTooManyRequests()
        }
    }

    /**
     * Unparseable text such as "abc" returns a NumberFormatException failure without any network
     * call.
     */
    override suspend fun pointRainFall(latitude: String, longitude: String): Result<RainFallStatus> {
        val lat = latitude.toDoubleOrNull() ?: return Result.failure(NumberFormatException())
        val lon = longitude.toDoubleOrNull() ?: return Result.failure(NumberFormatException())
        return pointRainFall(lat, lon)
    }

    /**
     * Omits interval and current, so it fetches a different response shape than pointRadar and
     * caches it under its own category with the same key format.
     */
    suspend fun pointRainFall(latitude: Double, longitude: Double): Result<RainFallStatus> {
        return withContext(dispatcher) {
            val formattedLonLat = String.format(Locale.JAPAN, "%.3f,%.3f", longitude, latitude)
            // The flag is true only when it is not raining now and rainfall is coming with a non-zero
            // amount.
            cache(
                config = CacheCategory.POINT_RAINFALL,
                key = formattedLonLat,
                block = {
                    api.getRadar(
                        userAgent = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
                        latlon = formattedLonLat,
                        interval = null,
                        output = "json",
                        current = null
                    )
                },
                converter = { response ->
                    val seriesSummary = response.features[0].properties.summary
                    val rain = !seriesSummary.now.rainFall &&
                        (seriesSummary.rainFall?.rainFall == true && seriesSummary.rainFall.rain != 0.0)
                    RainFallStatus(rain, seriesSummary.now.time, seriesSummary.message)
                }
            )
                .also { logResult(it, "MapPointRepository.pointRainFall") }
                .reportTooManyRequests()
        }
    }

    /** Not cached: like the snow-depth frames, each request reads the server anew. */
    override suspend fun getPointSnowDepth(latitude: Double, longitude: Double): Result<PointSnowDepth> = withContext(dispatcher) {
        // runCatching turns HTTP errors, an empty features list and the failed require into a
        // failure Result.
        runCatching {
            val properties = api.getSnowDepth(
                userAgent = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
                latlon = PointKey.encode(latitude, longitude),
                output = "json",
            ).features[0].properties
            // The last observation marks where measured data ends and forecast begins.
            val startIndex = properties.weatherList.indexOfLast { it.type == "observation" }
            require(startIndex >= 0) { "observation not found" }
            // Items map one-to-one with weatherList, so startIndex is also a valid index here.
            val items = properties.weatherList.map { PointSnowDepth.Item(DateParser.parse(it.date), PointSnowDepth.Depth.Value(it.depth)) }
            // The time of the last observed item becomes the series base time.
            PointSnowDepth(items[startIndex].time, startIndex, properties.summary.message, items)
        }.reportTooManyRequests()
    }

    /**
     * Returns the same Result unchanged. Reporting is a side effect, and it fires only for an
     * HttpException with code 429.
     */
    private fun <T> Result<T>.reportTooManyRequests() = also {
        it.onFailure { error ->
            if (error is HttpException && error.code() == 429) {
                ErrorReporter.report(Issue.RADAR_TOO_MANY_REQUESTS)
                // Each 429 reports the issue and also logs one "manyreq" event tagged "error".
                eventLogger.client.log(mapOf("type" to "manyreq"), "error")
            }
        }
    }

}
