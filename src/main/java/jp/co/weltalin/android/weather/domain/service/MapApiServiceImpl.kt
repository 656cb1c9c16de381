/*
 * Implements MapApiService by routing every map request through a cache strategy. Most methods
 * give CacheConvertStrategy a network fetcher, a converter and a cache category with keys, and get
 * back a CacheSingle of the converted model. windMesh instead caches raw bytes through
 * CacheStrategy and decodes them afterwards. windPoint and windMesh need a WindData from windInfo
 * first, because its model properties supply the times, grid and expected entry count. Radar
 * fetches report HTTP 429 failures through logRadarError.
 */
package jp.co.weltalin.android.weather.domain.service

import af.IssueLogger
import dk.BinaryInputStream
import java.io.ByteArrayInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import jp.co.weltalin.android.weather.domain.cache.CacheCategory
import jp.co.weltalin.android.weather.domain.cache.CacheConvertStrategy
import jp.co.weltalin.android.weather.domain.cache.CacheStrategy
import jp.co.weltalin.android.weather.domain.converter.RainConverter
import jp.co.weltalin.android.weather.domain.converter.RainSnowConverter
import jp.co.weltalin.android.weather.domain.converter.SnowCoverConverter
import jp.co.weltalin.android.weather.domain.converter.ThunderConverter
import jp.co.weltalin.android.weather.domain.converter.TyphoonConverter
import jp.co.weltalin.android.weather.domain.converter.WindInfoConverter
import jp.co.weltalin.android.weather.domain.converter.WindMeshConverter
import jp.co.weltalin.android.weather.domain.converter.WindPointConverter
import jp.co.weltalin.android.weather.domain.entity.PointWind
import jp.co.weltalin.android.weather.domain.entity.RainType
import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapRainResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapRainSnowResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapSnowCoverResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapThunderResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapTyphoonResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindInfoResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MapWindPointResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.RadarResponse
import jp.co.weltalin.android.weather.log.logger.EventLogger
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import jp.co.weltalin.android.weather.util.TimeFormatter
import kc.CacheSingle
import oe.MapLayerSet
import oe.MapRainLayerSet
import oe.PrecipitationForecast
import oe.RainFallInfo
import oe.WindData
import oe.WindMesh
import pe.GeoKeys
import retrofit2.HttpException
import container.AppContainer

/**
 * All collaborators (storage, API service, preferences, radar use case) come from appContainer;
 * the class holds no request state of its own beyond the two strategies and the lazy logger.
 */
class MapApiServiceImpl(
    private val appContainer: AppContainer
) : MapApiService {

    /**
     * Used by every method except windMesh; it pairs a fetch with a converter so the result is
     * stored under the given category and keys.
     */
    private val convertStrategy = CacheConvertStrategy(
        appContainer.storage,
        appContainer.radarUseCase
    )
    /**
     * Used only by windMesh, which caches the unconverted response bytes in byteStorage.
     */
    private val cacheStrategy = CacheStrategy(
        appContainer.byteStorage,
        appContainer.radarUseCase
    )

    /**
     * Lazy, so the EventLogger is built only when logRadarError first sees a 429.
     */
    private val eventLogger by lazy {
        EventLogger(appContainer.preference)
    }

    /**
     * 台風予測情報
     */
    override fun typhoon(
    ): CacheSingle<MapLayerSet> = convertStrategy.fetch<MapTyphoonResponse, MapLayerSet>(
        fetcher = { appContainer.apiService.typhoon() },
        converter = TyphoonConverter,
        category = CacheCategory.MAP_TYPHOON,
        origKey = "",
        cacheKey = "",
    )

    /**
     * 雨ナウキャストの情報
     */
    override fun rain(
    ): CacheSingle<MapRainLayerSet> = convertStrategy.fetch<MapRainResponse, MapRainLayerSet>(
        fetcher = { appContainer.apiService.rain() },
        converter = RainConverter,
        category = CacheCategory.MAP_RAIN,
        origKey = "",
        cacheKey = "",
    )

    /**
     * 降水帯情報
     */
    override fun rainband(
        featureId: String
    ): CacheSingle<String> = convertStrategy.fetch<String, String>(
        fetcher = { appContainer.apiService.rainband(featureId) },
        converter = { it },
        category = CacheCategory.MAP_RAINBAND,
        origKey = featureId,
        cacheKey = featureId,
    )

    /**
     * 積雪情報
     */
    override fun snowCover(
    ): CacheSingle<MapLayerSet> = convertStrategy.fetch<MapSnowCoverResponse, MapLayerSet>(
        fetcher = { appContainer.apiService.snowCover() },
        converter = SnowCoverConverter,
        category = CacheCategory.MAP_SNOW_COVER,
        origKey = "",
        cacheKey = "",
    )

    /**
     * 雪ナウキャストの情報
     */
    override fun rainSnow(
    ): CacheSingle<MapLayerSet> = convertStrategy.fetch<MapRainSnowResponse, MapLayerSet>(
        fetcher = { appContainer.apiService.rainSnow() },
        converter = RainSnowConverter,
        category = CacheCategory.MAP_RAIN_SNOW,
        origKey = "",
        cacheKey = "",
    )

    /**
     * 風情報
     */
    override fun windInfo(
    ): CacheSingle<WindData> = convertStrategy.fetch<MapWindInfoResponse, WindData>(
        fetcher = { appContainer.apiService.windInfo(WIND_MODELS) },
        converter = WindInfoConverter,
        category = CacheCategory.MAP_WIND_INFO,
        origKey = "",
        cacheKey = "",
    )

    /**
     * 風地点情報
     */
    override fun windPoint(
        windInfo: WindData,
        model: WindModel,
        latitude: Double,
        longitude: Double,
    ): CacheSingle<PointWind> {
        // The model's run time and time range go both into the request and into the cache key, so
        // a new model run produces a different key.
        val modelProperties = windInfo.modelProperties(model)
        // Longitude comes first, and Locale.ROOT keeps a dot as the decimal separator on any
        // device locale; for example lat 35.0, lon 139.5 gives "139.500,35.000".
        val coordinates = "%.3f,%.3f".format(Locale.ROOT, longitude, latitude)
        val modelTime = TimeFormatter.DEFAULT.format(modelProperties.modelTime)
        val startTime = TimeFormatter.DEFAULT.format(modelProperties.startTime)
        val endTime = TimeFormatter.DEFAULT.format(modelProperties.endTime)
        // Converts the first feature's weather list into entries, then requires the entry count to
        // equal windInfo.times and the index of windInfo.baseTime to equal windInfo.baseIndex;
        // either mismatch throws IllegalArgumentException from the converter.
        val convert: (MapWindPointResponse) -> PointWind = { response ->
            val entries = response.features.first().properties.weatherList.weather.map { weather ->
                val speed = BigDecimal(weather.speed)
                // Speeds below 1 keep one decimal place, others are rounded to whole numbers
                val roundedSpeed = speed.setScale(if (speed.toFloat() < 1f) 1 else 0, RoundingMode.HALF_UP).toFloat()
                // Decimals are chosen from the rounded value, not the raw one: 0.96 rounds at
                // scale 1 to 1.0, which gives "1"; 0.44 gives "0.4"; 2.5 rounds HALF_UP at scale 0
                // to 3, which gives "3".
                val decimals = if (roundedSpeed < 1f) 1 else 0
                // Zero is special-cased so that, for example, 0.04 (rounded to 0.0) shows "0"
                // rather than "0.0".
                val speedText = if (roundedSpeed == 0f) "0" else "%.${decimals}f".format(roundedSpeed)
                // A status string that matches no StatusType name, or is null, falls back to
                // FORECAST.
                val status = PointWind.StatusType.entries.firstOrNull { it.name == weather.status }
                    ?: PointWind.StatusType.FORECAST
                // The entry keeps the raw speed and the rounded speed side by side, plus the
                // display text; a missing note becomes an empty string.
                PointWind.Entry(
                    status,
                    WindPointConverter.formatter.parse(weather.time),
                    weather.speed.toFloat(),
                    roundedSpeed,
                    speedText,
                    weather.direction.toFloat(),
                    weather.label,
                    weather.note ?: "",
                )
            }
            require(entries.size == windInfo.times.size) {
                "time range mismatch"
            }
            val baseIndex = entries.indexOfFirst { it.time == windInfo.baseTime }
            require(windInfo.baseIndex == baseIndex) {
                "baseIndex mismatch ${windInfo.baseIndex} $baseIndex"
            }
            PointWind(baseIndex, entries)
        }
        // Both keys are the same concatenation of model value, coordinates and the three formatted
        // times.
        return convertStrategy.fetch<MapWindPointResponse, PointWind>(
            fetcher = {
                appContainer.apiService.windPoint(model.value, coordinates, modelTime, startTime, endTime)
            },
            converter = convert,
            category = CacheCategory.MAP_WIND_POINT,
            origKey = "${model.value}$coordinates$modelTime$startTime$endTime",
            cacheKey = "${model.value}$coordinates$modelTime$startTime$endTime",
        )
    }

    /**
     * 雷ナウキャストの情報
     */
    override fun thunder(
    ): CacheSingle<MapLayerSet> = convertStrategy.fetch<MapThunderResponse, MapLayerSet>(
        fetcher = { appContainer.apiService.thunder() },
        converter = ThunderConverter,
        category = CacheCategory.MAP_THUNDER,
        origKey = "",
        cacheKey = "",
    )

    /**
     * 降水情報 （マップ用）
     */
    override fun pointRadar(
        latitude: Double,
        longitude: Double
    ): CacheSingle<PrecipitationForecast> {
        // Formatted the same way as in windPoint, but the cache key comes from GeoKeys.keyOf
        // rather than from this string.
        val coordinates = "%.3f,%.3f".format(Locale.ROOT, longitude, latitude)
        val key = GeoKeys.keyOf(latitude, longitude)
        // The current index is the last "observation" entry; a null or empty weather list leaves
        // it at -1 and fails the require. The next-rain index is the first entry whose time equals
        // nextRainTime, or -1 when there is no such time or no entry matches.
        val convert: (RadarResponse) -> PrecipitationForecast = { response ->
            val data = response.features[0].properties
            val weather = data.weatherList?.weather.orEmpty()
            val currentIndex = weather.indexOfLast { it.dataType == "observation" }
            require(0 <= currentIndex) {
                "observation not found"
            }
            val rainfall = data.summary
            val nextRainTime = if (rainfall.rainFall?.exists == true) {
                // Rain starting is checked before rain stopping, so when both exist the start time
                // wins.
                rainfall.rainFall.time
            } else if (rainfall.rainStop?.exists == true) {
                rainfall.rainStop.time
            } else {
                // With neither event present, the forecast's next-rain index becomes -1.
                null
            }
            PrecipitationForecast(
                rainfall.message,
                currentIndex,
                nextRainTime?.let { weather.indexOfFirst { w -> w.time == it } } ?: -1,
                weather.map {
                    PrecipitationForecast.Entry(
                        TimeFormatter.DEFAULT.parse(it.time),
                        it.rain,
                        when (it.type) {
                            // Only type codes 3, 4 and 6 map to a known RainType; any other code
                            // becomes UNKNOWN.
                            3 -> RainType.RAIN
                            4 -> RainType.RAIN_OR_SNOW
                            6 -> RainType.SNOW
                            else -> RainType.UNKNOWN
                        },
                        it.label
                    )
                }
            )
        }
        // doOnError only logs; the error still reaches the subscriber of the fetch.
        return convertStrategy.fetch<RadarResponse, PrecipitationForecast>(
            fetcher = {
                appContainer.apiService.pointRadar(coordinates)
                    .doOnError { logRadarError(it) }
            },
            converter = convert,
            category = CacheCategory.RADAR_FOR_MAP,
            origKey = key,
            cacheKey = key,
        )
    }

    /**
     * 風メッシュ
     */
    override fun windMesh(
        windInfo: WindData,
        model: WindModel,
        time: Long,
    ): CacheSingle<WindMesh> {
        // The requested frame time and the model run time form both the request and the cache key.
        val modelProperties = windInfo.modelProperties(model)
        val frameTime = TimeFormatter.DEFAULT.format(time)
        val modelTime = TimeFormatter.DEFAULT.format(modelProperties.modelTime)
        // Decoding happens in map after the cache, so cached bytes are parsed again on each
        // emission.
        return cacheStrategy.fetch<ByteArray>(
            fetcher = { appContainer.apiService.windMesh(model.value, modelTime, frameTime) },
            category = CacheCategory.MAP_WIND_MESH,
            cacheKey = "${model.value}${modelTime}${frameTime}"
        ).map { bytes ->
            BinaryInputStream(ByteArrayInputStream(bytes)).use { input ->
                // The mesh starts with a 12-byte time header, followed by two value grids
                val header = ByteArray(12)
                // The header bytes are turned into a String and parsed with
                // WindMeshConverter.formatter to get the mesh's own time.
                input.read(header)
                val meshTime = WindMeshConverter.formatter.parse(String(header))
                // The u grid is read before the v grid from the same stream, so swapping these two
                // calls would swap the wind components.
                val u = WindMeshConverter.readValues(input, modelProperties)
                val v = WindMeshConverter.readValues(input, modelProperties)
                // The mesh keeps both the time parsed from the header and the time the caller
                // requested.
                WindMesh(meshTime, modelProperties.grid, time, u, v)
            }
        }
    }

    /**
     * 降水情報
     */
    override fun pointRainFall(
        latitude: String,
        longitude: String
    ): CacheSingle<RainFallInfo> {
        // Unparsable strings fall back to 0.0, so bad input queries coordinates 0,0 instead of
        // failing here.
        val lat = latitude.toDoubleOrNull() ?: 0.0
        val lon = longitude.toDoubleOrNull() ?: 0.0
        val coordinates = "%.3f,%.3f".format(Locale.ROOT, lon, lat)
        val key = GeoKeys.keyOf(lat, lon)
        val convert: (RadarResponse) -> RainFallInfo = { response ->
            val data = response.features[0].properties
            val summary = data.summary
            val isRainOrSnow = when {
                // An error summary wins first; after that, missing or non-existing rainFall means
                // no precipitation. Otherwise any intensity other than 0, including a null one,
                // counts as rain or snow: intensity 2 gives true, and 0 gives false.
                summary.error.exists -> false
                summary.rainFall?.exists != true -> false
                else -> summary.rainFall?.intensity != 0
            }
            RainFallInfo(isRainOrSnow, summary.message)
        }
        // Uses RADAR_FOR_TOP, so the same coordinate key is cached separately from pointRadar's
        // RADAR_FOR_MAP entries.
        return convertStrategy.fetch<RadarResponse, RainFallInfo>(
            fetcher = {
                appContainer.apiService.pointRainFall(coordinates)
                    .doOnError { logRadarError(it) }
            },
            converter = convert,
            category = CacheCategory.RADAR_FOR_TOP,
            origKey = key,
            cacheKey = key,
        )
    }

    companion object {
        /**
         * Joins the values of all WindModel entries with commas in declaration order; windInfo
         * sends this string so one request covers all models.
         */
        val WIND_MODELS = WindModel.entries.joinToString(",") { it.value }
    }

    /**
     * Only an HttpException with code 429 is recorded; it is logged as an issue and sent as an
     * "error" event with type "manyreq". Other failures are left unlogged here.
     */
    private fun logRadarError(e: Throwable) {
        if (e is HttpException && e.code() == 429) {
            IssueLogger.log(Issue.RADAR_TOO_MANY_REQUESTS)
            eventLogger.client.sendEvent("error", mapOf("type" to "manyreq"))
        }
    }
}
