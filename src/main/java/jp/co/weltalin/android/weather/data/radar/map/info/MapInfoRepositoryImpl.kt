/*
 * Fetches weather map data (typhoon, lightning, rain and snow, snow cover, rain, snow depth) from
 * a remote API and turns each response into a domain model. Each fetch runs on the IO dispatcher
 * and goes through the `cache` helper, which is given a cache category, the API call as `block`
 * and a `converter` from response to model. Each result is passed to logResult under the method's
 * name. The frame methods at the end reuse those fetches and map their models into RadarFrameList
 * or RadarState for the map. A failed fetch stays a failure through Result.map.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import Ra.NumberUtils
import config.AppConfig
import datetime.DateParser
import c8.LightningInfo
import c8.RainForecast
import c8.RainSnowInfo
import c8.SnowCoverInfo
import c8.SnowCoverRepository
import c8.TyphoonInfo
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.CacheStore
import okhttp3.OkHttpClient
import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import radardata.RadarState
import radarframe.RadarFrameList

/**
 * The OkHttpClient is used only to build `api`. `cache` and `appInfo` are kept for every request,
 * and `appInfo` supplies the user agent header value.
 */
class MapInfoRepositoryImpl(
    client: OkHttpClient,
    private val cache: CacheStore,
    private val appInfo: AppConfig,
) : SnowCoverRepository, MapInfoRepository {

    /**
     * Every fetch method wraps its work in withContext on this dispatcher. The frame methods that
     * call a fetch inherit this without switching themselves.
     */
    private val dispatcher = Dispatchers.IO
    /**
     * Built once at construction. The builder goes through RetrofitBuilderCheck.configure before
     * the client is attached and the API interface is created.
     */
    private val api = RetrofitBuilders.newBuilder("https://weather-map.api.example/v1/info/")
        .also { RetrofitBuilderCheck.configure(it) }
        .client(client)
        .build()
        .create(MapInfoApi::class.java)

    override suspend fun typhoon(): Result<TyphoonInfo> = withContext(dispatcher) {
        cache(
            config = CacheCategory.MAP_INFO_TYPHOON,
            key = "",
            block = {
                api.typhoon(
                    userAgent = appInfo.userAgent
                )
            },
            converter = { response ->
                val observedAt = if (response.observation.length == 12) {
                    // A 12-character observation string is read with the twelve-digit parser. Any
                    // other length falls back to the default format.
                    DateParser.TWELVE_DIGITS.parse(response.observation)
                } else {
                    DateParser.DEFAULT.parse(response.observation)
                }
                val forecasts = if (response.tileSet.isNotEmpty() && response.tileSet != "empty" && response.typhoonFlag == 1) {
                    // At most one forecast is produced, dated at the observation. It is produced
                    // only when tileSet is non-empty, is not the literal "empty", and typhoonFlag
                    // is 1. A typhoonFlag of 0, for example, gives an empty list.
                    listOf(
                        TyphoonInfo.Forecast(
                            date = observedAt,
                            dateString = response.observation,
                            iconUrl = response.tileSet
                        )
                    )
                } else {
                    emptyList()
                }
                val location = runCatching {
                    // These vals are assigned inside `let`. Kotlin accepts this because `let` runs
                    // its block exactly once.
                    val south: Double
                    val west: Double
                    val north: Double
                    val east: Double
                    // The box is read as west, south, east, north. For example, "130,20,140,95"
                    // gives west 130, south 20, east 140 and north 90 after clamping. Only the
                    // latitudes are clamped; longitudes pass through. Fewer than four tokens, an
                    // empty token, or a non-number makes runCatching yield a null location instead
                    // of failing the fetch.
                    response.entireBoundingBox5Days.split(",", " ").let {
                        west = it[0].toDouble()
                        south = NumberUtils.clamp(it[1].toDouble(), -90.0, 90.0)
                        east = it[2].toDouble()
                        north = NumberUtils.clamp(it[3].toDouble(), -90.0, 90.0)
                    }
                    TyphoonInfo.Location(
                        west = west,
                        south = south,
                        east = east,
                        north = north,
                    )
                }.getOrNull()
                TyphoonInfo(
                    createdAt = observedAt,
                    currentIndex = 0,
                    forecasts = forecasts,
                    location = location
                )
            }
        ).also { logResult(it, "MapInfoRepository.typhoon") }
    }

    /**
     * The current slot is the one whose time string equals the observation string exactly. If no
     * slot matches, `require` throws IllegalArgumentException inside the converter.
     */
    override suspend fun lightning(): Result<LightningInfo> = withContext(dispatcher) {
        cache(
            config = CacheCategory.MAP_INFO_LIGHTNING,
            key = "",
            block = {
                api.thunder(
                    userAgent = appInfo.userAgent
                )
            },
            converter = { response ->
                val createdAt = DateParser.DEFAULT.parse(response.observation)
                val items = response.dataList.map {
                    LightningInfo.Slot(
                        time = it.time,
                        date = DateParser.DEFAULT.parse(it.time),
                        weatherText = it.layer,
                        weatherIcon = it.tileSet
                    )
                }
                val current = items.indexOfFirst { it.time == response.observation }
                require(current >= 0) { "current index is invalid" }
                LightningInfo(
                    createdAt = createdAt,
                    currentIndex = current,
                    slots = items
                )
            }
        ).also { logResult(it, "MapInfoRepository.lightning") }
    }

    /**
     * Always yields exactly one slot, at index 0, dated at the observation and pointing at the
     * response's tileset.
     */
    override suspend fun snowCover(): Result<SnowCoverInfo> = withContext(dispatcher) {
        cache(
            config = CacheCategory.MAP_INFO_SNOW_COVER,
            key = "",
            block = {
                api.snowCover(
                    userAgent = appInfo.userAgent
                )
            },
            converter = { response ->
                val observedAt = DateParser.DEFAULT.parse(response.observation)
                val slot = SnowCoverInfo.Slot(
                    date = observedAt,
                    dateString = response.observation,
                    url = response.tileset
                )
                SnowCoverInfo(
                    createdAt = observedAt,
                    currentIndex = 0,
                    slots = listOf(slot),
                )
            }
        ).also { logResult(it, "MapInfoRepository.snowCover") }
    }

    /**
     * Works the same way as lightning: slots stay in response order, and the current index must
     * match the observation string.
     */
    override suspend fun rainSnow(): Result<RainSnowInfo> = withContext(dispatcher) {
        cache(
            config = CacheCategory.MAP_INFO_RAIN_SNOW,
            key = "",
            block = {
                api.rainSnow(
                    userAgent = appInfo.userAgent
                )
            },
            converter = { response ->
                val createdAt = DateParser.DEFAULT.parse(response.observation)
                val items = response.dataList.map {
                    RainSnowInfo.Slot(
                        time = it.time,
                        date = DateParser.DEFAULT.parse(it.time),
                        weatherText = it.layer,
                        weatherIcon = it.tileSet
                    )
                }
                val current = items.indexOfFirst { it.time == response.observation }
                require(current >= 0) { "current index is invalid" }
                RainSnowInfo(
                    createdAt = createdAt,
                    currentIndex = current,
                    slots = items
                )
            }
        ).also { logResult(it, "MapInfoRepository.rainSnow") }
    }

    /**
     * Slots timed more than 60 minutes before response.observation are dropped, e.g. current 12:00
     * gives threshold 11:00, so 10:50 goes and 11:00 stays. dropWhile stops at the first slot not
     * older than that, so this relies on items being in ascending time order. The current slot
     * itself is never older than the threshold, so the require below still finds it.
     */
    override suspend fun rain(): Result<RainForecast> = withContext(dispatcher) {
        // isRainBandActive is true only when the response has a rainband whose `present` is true.
        // A missing rainband gives false.
        cache(
            config = CacheCategory.MAP_INFO_RAIN,
            key = "",
            block = {
                api.rain(
                    userAgent = appInfo.userAgent,
                    add3h = true
                )
            },
            converter = { response ->
                val createdAt = DateParser.DEFAULT.parse(response.observation)
                val threshold = createdAt - 60.minutes.inWholeMilliseconds
                val items = response.dataList.map {
                    // rainId is null for any slot without a rainband.
                    RainForecast.Slot(
                        epochMillis = DateParser.DEFAULT.parse(it.time),
                        time = it.time,
                        weatherText = it.layer,
                        weatherIcon = it.tileSet,
                        rainId = it.rainband?.featureId
                    )
                }.dropWhile {
                    // 1時間より前のデータは除く
                    it.epochMillis < threshold
                }
                val current = items.indexOfFirst { it.time == response.observation }
                require(current >= 0) { "current index is invalid" }

                RainForecast(
                    createdAt = createdAt,
                    currentIndex = current,
                    slots = items,
                    isRainBandActive = response.rainband?.present == true,
                )
            }
        ).also { logResult(it, "MapInfoRepository.rain") }
    }

    /**
     * This is the only frame list that carries per-frame rain IDs and the rain band flag. It
     * reuses rain(), so the one-hour trimming and the current index come from there.
     */
    override suspend fun fetchRadarFrameList(): Result<RadarFrameList> = rain().map { rain ->
        RadarFrameList(
            rain.createdAt, rain.currentIndex,
            rain.slots.map { RadarFrameList.RadarFrame(it.epochMillis, it.weatherIcon, it.weatherText, it.rainId) },
            rain.isRainBandActive,
        )
    }

    /**
     * Built from lightning(). It has no rain ID, and the band flag is left at the RadarFrameList
     * default.
     */
    override suspend fun loadFrameSet(): Result<RadarFrameList> = lightning().map { lightning ->
        RadarFrameList(
            lightning.createdAt, lightning.currentIndex,
            lightning.slots.map { RadarFrameList.RadarFrame(it.date, it.weatherIcon, it.weatherText, null) },
        )
    }

    /**
     * Built from rainSnow() in the same way as the lightning frames.
     */
    override suspend fun getRadarLayerFrames(): Result<RadarFrameList> = rainSnow().map { rainSnow ->
        RadarFrameList(
            rainSnow.createdAt, rainSnow.currentIndex,
            rainSnow.slots.map { RadarFrameList.RadarFrame(it.date, it.weatherIcon, it.weatherText, null) },
        )
    }

    /** The snow depth is read anew each time (it has no cache category); the present frame is the observation's. */
    override suspend fun getFrames(): Result<RadarFrameList> = withContext(dispatcher) {
        // runCatching turns a network error, a parse error or the failed `require` into a failed
        // Result, so that result is what gets logged.
        runCatching {
            val response = api.snowDepth(userAgent = appInfo.userAgent)
            val frames = response.dataList.map { RadarFrameList.RadarFrame(DateParser.DEFAULT.parse(it.time), it.tileSet, it.layer, null) }
            // The index is looked up in dataList rather than frames. This gives the same position
            // because `map` keeps the order.
            val current = response.dataList.indexOfFirst { it.time == response.observation }
            require(current >= 0) { "current index is invalid" }
            // createdAt comes from the observation string, parsed with the default format.
            RadarFrameList(DateParser.DEFAULT.parse(response.observation), current, frames)
        }.also { logResult(it, "MapInfoRepository.snowDepth") }
    }

    /** The snow cover tileset has one layer, snowcover_0. */
    override suspend fun snowCoverFrames(): Result<RadarFrameList> = snowCover().map { snowCover ->
        RadarFrameList(
            snowCover.createdAt, snowCover.currentIndex,
            snowCover.slots.map { RadarFrameList.RadarFrame(it.date, it.url, "snowcover_0", null) },
        )
    }

    /** Each typhoon forecast names its tileset; the location is the box of their 5 days. */
    override suspend fun getRadarLayerSet(): Result<RadarState> = typhoon().map { typhoon ->
        RadarState(
            typhoon.forecasts.map { RadarState.Typhoon(it.iconUrl) },
            typhoon.location?.let { CoordinateBounds(Point.fromLngLat(it.west, it.south), Point.fromLngLat(it.east, it.north)) },
        )
    }
}
