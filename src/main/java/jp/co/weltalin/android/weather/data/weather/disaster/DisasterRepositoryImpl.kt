/*
 * Fetches weather warnings, heavy-rain risk, earthquakes and tsunamis from a JSON web API and
 * turns each response into a domain value. Every public method switches to the IO dispatcher and
 * gives weatherRepository four things: a cache category, a key, a block that calls the Retrofit
 * DisasterApi, and a converter from the response to the model. It then logs the Result that comes
 * back. Several converters throw when a response lacks the data they need. The earthquake summary
 * and detail calls share one category, as do the two tsunami calls, and each pair is told apart by
 * the keys "" and "detail".
 */
package jp.co.weltalin.android.weather.data.weather.disaster

import network.RetrofitBuilders
import cache.CacheStore
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import config.AppConfig
import datetime.DateParser
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import json.JsonAdapterFactory
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import repository.DisasterRepository
import repository.Earthquake
import repository.HeavyRainRisk
import repository.Tsunami
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Locale
import unnamed.DailyWeatherDetail
import unnamed.Earthquake2
import unnamed.Level2
import unnamed.SeverityLevel
import unnamed.TsunamiDetail

/**
 * Implements DisasterRepository on top of one OkHttpClient, a CacheStore invoked as a function and
 * the app config. The client is used only to build the API below.
 */
class DisasterRepositoryImpl(
    client: OkHttpClient,
    private val weatherRepository: CacheStore,
    private val appSettings: AppConfig,
) : DisasterRepository {

    /**
     * Every public method runs its whole request and conversion inside withContext on this
     * dispatcher, so callers may invoke them from the main thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Moshi tries adapters from JsonAdapterFactory first. KotlinJsonAdapterFactory is added with
     * addLast, so the reflective adapter only handles types the first factory does not.
     */
    private val api: DisasterApi = RetrofitBuilders.newBuilder("https://forecast-api.example/Weather/V1/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(JsonAdapterFactory).addLast(KotlinJsonAdapterFactory()).build()))
        .client(client)
        .build()
        .create(DisasterApi::class.java)

    /**
     * Builds one Alert from all result entries for the area code. The entry list is keyed by
     * jisCode in the GET_WARN category.
     */
    override suspend fun alert(jisCode: String): Result<Alert> = withContext(dispatcher) {
        weatherRepository(
            config = CacheCategory.GET_WARN,
            key = jisCode,
            block = {
                api.getWarn(
                    appId = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
                    code = jisCode,
                    level = "2",
                    valueType = "2",
                    output = "json"
                )
            },
            converter = {
                val res = it.resultSet.result
                if (res.isEmpty()) {
                    // With no entries there is no prefecture code for the page URL, so the
                    // conversion fails instead of producing an empty alert.
                    throw IllegalArgumentException("result is empty")
                }
                val areaCode = res[0].prefCode
                // The page path uses the code without its leading zero
                val warnCode = when {
                    // The code must be all digits and start with '0', and only one character is
                    // dropped. For example, "01100" becomes "1100" and "001" becomes "01", while
                    // "13101" and "A01" stay as they are.
                    jisCode.isNotEmpty() && jisCode.all(Char::isDigit) && jisCode[0] == '0' -> jisCode.substring(1)
                    else -> jisCode
                }
                val detailPageUrl = String.format(
                    Locale.JAPAN,
                    "https://storm.example/weather/jp/warn/%s/%s/#appViewContents",
                    areaCode,
                    warnCode
                )
                val utcInstant = res.maxOf { DateParser.parse(it.refTime) }
                val text = res.map { it.headline }.distinct().joinToString("\n")
                val nextAnnounceLevelFromAdditionals: List<Int> = res.flatMap {
                    // Each result adds two levels in order, advisory then warning. A level is 0 when
                    // its code is not "1" or it has no next level. Only the first of these levels
                    // is read below.
                    listOf(
                        if (it.advisory.announce.code == "1") {
                            it.advisory.announce.nextAnnounce?.code ?: 0
                        } else {
                            0
                        },
                        if (it.warning.announce.code == "1") {
                            it.warning.announce.nextAnnounce?.code ?: 0
                        } else {
                            0
                        }
                    )
                }
                val nextAnnounceLevel =
                    nextAnnounceLevelFromAdditionals.firstOrNull() ?: 0
                val nextAnnounce = when (nextAnnounceLevel) {
                    // For example, if the first entry's advisory announce code is "1" and its
                    // next-announce code is 50, the alert gets EMERGENCY. If that first level is 0
                    // or any value other than 50 or 30, it gets NONE.
                    50 -> Alert.NextAnnounce.EMERGENCY
                    30 -> Alert.NextAnnounce.WARNING
                    else -> Alert.NextAnnounce.NONE
                }
                val details = res.map {
                    // Each entry yields one group, in response order. The three kinds are
                    // formatted separately, and the cancelled flag is computed from the whole
                    // entry rather than from one kind.
                    Alert.AlertGroup(
                        name = it.name,
                        emergency = WarningKinds.format(it.emergencyWarning),
                        warning = WarningKinds.format(it.warning),
                        advisory = WarningKinds.format(it.advisory),
                        canceled = WarningKinds.isCanceled(it),
                    )
                }
                Alert(
                    detailPageUrl,
                    utcInstant,
                    text,
                    nextAnnounce,
                    details
                )
            },
        ).also { logResult(it, "WeatherRepository.alert") }
    }

    /**
     * The timestamp is the first item time that parses. Items whose time does not parse are
     * skipped. If none parse, or no landslide (dosha) or flood risk with a level exists at that
     * time, the converter throws. Risks with a null level are dropped. The reported level is the
     * highest of those,
     * while the dosha and flood levels are the first found, or 0 when absent.
     */
    override suspend fun heavyRainRisk(jisCode: String): Result<HeavyRainRisk> =
        withContext(dispatcher) {
            // The risks sequence is lazy, so the list is re-filtered and re-parsed for each of the
            // three lookups that consume it. The map URL only embeds jisCode. The description and
            // comment come from the chosen highest risk and fall back to empty text when null. For
            // example, suppose the items at the chosen time have a dosha risk of level 3 and a
            // flood risk of level 4. Then level is 4, doshaLevel is 3 and floodLevel is 4.
            weatherRepository(
                config = CacheCategory.HEAVY_RAIN_RISK,
                key = jisCode,
                block = {
                    api.getRainRisk(
                        appId = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID",
                        code = jisCode,
                        output = "json"
                    )
                },
                converter = {
                    val data = it.resultSet?.result ?: throw IllegalArgumentException()
                    val timestamp =
                        data.mapNotNull { item -> DateParser.parseOrNull(item.refTime) }.firstOrNull()
                            ?: throw IllegalArgumentException()
                    // Risks of the items reported at the selected timestamp
                    val risks = data.asSequence()
                        .filter { item -> DateParser.parseOrNull(item.refTime) == timestamp }
                        .mapNotNull { item -> item.risk }
                        .flatten()
                        .filter { r -> RiskLevels.level(r) != null }
                    val risk = risks.filter { r -> IsDoshaOrFloodRisk(r) }.maxByOrNull { r -> RiskLevels.level(r) ?: 0 }
                        ?: throw IllegalArgumentException()
                    val level = RiskLevels.level(risk) ?: 0
                    val doshaLevel = risks.filter { r -> IsDoshaRisk(r) }.map { r -> RiskLevels.level(r) }.firstOrNull() ?: 0
                    val floodLevel = risks.filter { r -> IsFloodRisk(r) }.map { r -> RiskLevels.level(r) }.firstOrNull() ?: 0
                    val mapPageUrl = String.format(
                        Locale.JAPAN,
                        "https://forecast.example/weather/levelmap/?jis=%s",
                        jisCode,
                    )
                    val description = risk.description?.nextActionText.orEmpty()
                    val comment = risk.text.orEmpty()
                    HeavyRainRisk(
                        mapPageUrl = mapPageUrl,
                        level = level,
                        doshaLevel = doshaLevel,
                        floodLevel = floodLevel,
                        timestamp = timestamp,
                        description = description,
                        comment = comment,
                    )
                }
            ).also { logResult(it, "DisasterRepository.heavyRainRisk") }
        }

    /**
     * The first earthquake listed that is over, no more than a day old, and of intensity 3 or more
     * (999: intensity unknown); the intensity is the number its value starts with.
     */
    override suspend fun earthquake(): Result<Earthquake?> = withContext(dispatcher) {
        // The key is empty because this request takes no area code. The detail call uses the same
        // category with the key "detail".
        weatherRepository(
            config = CacheCategory.GET_EARTHQUAKE,
            key = "",
            block = { api.getEarthquake(appId = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID", output = "json") },
            converter = { response ->
                val now = System.currentTimeMillis()
                response.resultSet.results.firstOrNull {
                    // The intensity is the first run of digits in the value. For example, "5-" and
                    // "6+" give 5 and 6, "999" gives 999, and a value with no digits gives 0,
                    // which never passes the filter below.
                    val intensity = Regex("\\d+").find(it.maxSeismicIntensity.value)?.value?.toInt() ?: 0
                    // The age is in milliseconds. An earthquake time in the future gives zero or
                    // less and is rejected by the passed > 0 test.
                    val passed = now - DateParser.parse(it.earthquakeTime)
                    // An intensity-4 quake 23 hours old is kept. The same quake exactly 24 hours
                    // old is not, because the bound is strict.
                    intensity != 999 && intensity >= 3 && passed > 0 && passed < EARTHQUAKE_VALID_PERIOD
                }?.let { Earthquake(it.eventCode, DateParser.parse(it.earthquakeTime), it.maxSeismicIntensity.value) }
            },
        ).also { logResult(it, "DisasterRepository.earthquake") }
    }

    /**
     * Each earthquake of the answer as the radar draws it: the epicentre, and each point's intensity (the level it is
     * listed under); a point whose code has 3 characters is a forecast area, one of 7 ending in "00" a city, any
     * other an observation point. The answer names no estimated-intensity tileset.
     */
    override suspend fun earthquakeDetails(): Result<List<DailyWeatherDetail>> = withContext(dispatcher) {
        // Produces one detail per listed earthquake, in response order. An empty result list gives
        // an empty list.
        weatherRepository(
            config = CacheCategory.GET_EARTHQUAKE,
            key = "detail",
            block = { api.getEarthquakeDetail(appId = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID", output = "json") },
            converter = { response ->
                response.resultSet.results.map { result ->
                    val points = result.seismicIntensities.orEmpty().flatMap { intensity ->
                        val level = SeverityLevel.fromValue(intensity.value)
                        // Points are flattened across all prefectures under an intensity level. A
                        // point listed under two levels yields two features. The features carry no
                        // geometry, only the code and level name for the radar to match against
                        // its own shapes.
                        intensity.prefs.flatMap { it.points }.map { point ->
                            Feature.fromGeometry(null, JsonObject().apply {
                                addProperty("code", point.code)
                                // The name of the SeverityLevel parsed from the level's value is
                                // stored as a string, so the style layer can compare text.
                                addProperty("intensity", level.name)
                            })
                        }
                    }
                    // Reads back the code stored above. The three filters below split the points
                    // using its length and suffix.
                    val codeOf = { feature: Feature -> feature.getStringProperty("code") }
                    // Without an epicentre both the point and the name fall back: epicenter
                    // becomes null and hypocenterName becomes empty. A name of "999" is also
                    // turned into empty text.
                    val coordinates = result.epicenter?.coordinates
                    // The observation filter is the exact complement of the other two, so each
                    // point lands in exactly one list. For example, "123" is an area, "0110000" is
                    // a city, and "0110012" or "12345" is an observation point. The region and
                    // version are always empty strings here.
                    DailyWeatherDetail(
                        eventCode = result.eventCode,
                        issuedAt = DateParser.parse(result.earthquakeTime),
                        hypocenterName = result.epicenter?.name?.takeIf { it != "999" }.orEmpty(),
                        maxIntensity = SeverityLevel.fromValue(result.maxSeismicIntensity.value),
                        comment = result.note,
                        epicenter = coordinates?.let { Point.fromLngLat(it.lon.toDouble(), it.lat.toDouble()) },
                        areaPoints = points.filter { codeOf(it).length == 3 },
                        cityPoints = points.filter { codeOf(it).length == 7 && codeOf(it).endsWith("00") },
                        observationPoints = points.filter { codeOf(it).length != 3 && !(codeOf(it).length == 7 && codeOf(it).endsWith("00")) },
                        region = "",
                        version = "",
                    )
                }
            },
        ).also { logResult(it, "DisasterRepository.earthquakeDetails") }
    }

    /** The first report: 52 a major tsunami warning, 51 a warning, 62 an advisory, any other level none. */
    override suspend fun tsunami(): Result<Tsunami> = withContext(dispatcher) {
        // Only the first report is read. An empty list makes the index access throw. The level is
        // compared as text, so "52" matches but 52 padded or spaced would fall to NONE.
        weatherRepository(
            config = CacheCategory.GET_TSUNAMI,
            key = "",
            block = { api.getTsunami(appId = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID", output = "json") },
            converter = { response ->
                val result = response.resultSet.result[0]
                val alertType = when (result.maxLevel) {
                    "52" -> Tsunami.AlertType.HUGE_WARNING
                    "51" -> Tsunami.AlertType.WARNING
                    "62" -> Tsunami.AlertType.ADVISORY
                    else -> Tsunami.AlertType.NONE
                }
                Tsunami(DateParser.parse(result.refTime), alertType)
            },
        ).also { logResult(it, "DisasterRepository.tsunami") }
    }

    /**
     * The latest report's forecast areas by level (levels of no known code left out), the most severe of them, its
     * earthquakes and its observation points.
     */
    override suspend fun tsunamiDetail(): Result<TsunamiDetail> = withContext(dispatcher) {
        // Reads only the first result, so an empty list throws. Each level entry becomes a pair of
        // a Level2 and its area codes. Pairs whose level maps to NONE are dropped before the most
        // severe level is taken as the smallest by Level2's own ordering. NONE is used when no
        // pair remains.
        weatherRepository(
            config = CacheCategory.GET_TSUNAMI,
            key = "detail",
            block = { api.getTsunamiForRadar(appId = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID", output = "json") },
            converter = { response ->
                val result = response.resultSet.results[0]
                val areaCodes = result.levels.orEmpty()
                    .map { Level2.toLevel(it.value) to it.areas.map { area -> area.code } }
                    .filter { it.first != Level2.NONE }
                TsunamiDetail(
                    DateParser.parse(result.refTime),
                    areaCodes.minOfOrNull { it.first } ?: Level2.NONE,
                    result.earthquakes.orEmpty().map {
                        // Each earthquake keeps its event code, name and time. Its point is null
                        // when the epicentre or its coordinates are absent, and the two fields in
                        // the middle are always null.
                        val coordinates = it.epicenter?.coordinates
                        Earthquake2(
                            it.eventCode,
                            coordinates?.let { c -> Point.fromLngLat(c.lon.toDouble(), c.lat.toDouble()) },
                            it.epicenter?.name.orEmpty(),
                            null,
                            null,
                            DateParser.parse(it.earthquakeTime),
                        )
                    },
                    result.observation?.points.orEmpty().map { it.code },
                    areaCodes,
                    emptyList<Any>(),
                    emptyList<Any>(),
                )
            },
        ).also { logResult(it, "DisasterRepository.tsunamiDetail") }
    }

    /**
     * EARTHQUAKE_VALID_PERIOD is 24 × 60 × 60 × 1000 = 86,400,000 milliseconds. The earthquake
     * filter compares it against the age computed from System.currentTimeMillis.
     */
    companion object {
        /** How long an earthquake stays on the main screen: a day. */
        const val EARTHQUAKE_VALID_PERIOD = 24 * 60 * 60 * 1000L
    }
}
