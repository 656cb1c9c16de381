/*
 * Fetches typhoon data from a remote weather API and turns it into the domain Summary and Detail
 * models. Both public methods switch to the IO dispatcher and call the injected cache store with
 * the same category and key. Each passes a block that calls the Retrofit api with the app's user
 * agent and a converter that maps the raw response. The returned Result is then logged under a tag
 * specific to the method. summary reduces the response to one current entry and one main entry,
 * while detail builds a headline message plus a full per-entry list with forecast and estimated
 * positions.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import cache.CacheStore
import config.AppConfig
import datetime.DateParser
import domain.Detail
import domain.Summary
import domain.TyphoonRepository
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import retrofit2.create
import network.RetrofitBuilderCheck

/**
 * The OkHttpClient is only used to build the api, so it is not kept as a field; the cache store
 * and app config are kept and read on every call.
 */
class TyphoonRepositoryImpl(
    client: OkHttpClient,
    private val cache: CacheStore,
    private val appInfo: AppConfig,
) : TyphoonRepository {
    /**
     * Both methods run their fetch and conversion inside withContext on this dispatcher, so the
     * network call and parsing stay off the caller's thread.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Built once at construction: the builder is first passed to RetrofitBuilderCheck.verify, then
     * given the injected client as its call factory so every request goes through that client, and
     * create() infers WeatherApi from the declared field type.
     */
    private val api: WeatherApi = RetrofitBuilders.builder("https://weather.api.example/Weather/V1/")
        .also { RetrofitBuilderCheck.verify(it) }
        .callFactory(client)
        .build()
        .create()

    /**
     * Only entries whose number parses as an Int are considered. Example: numbers "abc", "12",
     * "15" leave 12 and 15, so main is the entry numbered 15 and current is the first kept entry
     * whose kind is "2". When the filtered list is empty or has no such kind, the None objects are
     * used instead.
     */
    override suspend fun summary(): Result<Summary> {
        return withContext(ioDispatcher) {
            // The block only performs the network call and the converter only maps its response;
            // whatever Result cache(...) returns is what gets logged and handed back.
            cache(
                CacheCategory.GET_TYPHOON,
                key = "",
                block = {
                    api.getTyphoon(
                        appInfo.userAgent,
                    )
                },
                converter = { raw ->
                    val typhoons = raw.resultSet.results.filter { it.number.toIntOrNull() != null }
                    Summary(
                        current = typhoons.firstOrNull { it.kind == "2" }?.let { result ->
                            Summary.Current(
                                validTime = DateParser.parse(result.startTime),
                                imageUrl = result.image?.url.orEmpty(),
                                word = result.describe(),
                            )
                        } ?: Summary.Current.None,
                        main = typhoons.maxByOrNull { it.number.toInt() }?.let { result ->
                            Summary.Main(
                                magnitude = result.id.toIntOrNull() ?: 0,
                                name = result.let {
                                    // The name text embeds the entry's number and name in a fixed
                                    // sentence, and magnitude above falls back to 0 when id is not
                                    // numeric.
                                    if (it.number.toIntOrNull() == null) {
                                        ""
                                    } else {
                                        "台風${it.number}号${it.name}が発生中です"
                                    }
                                },
                            )
                        } ?: Summary.Main.None,
                    )
                }
            )
        }.also { logResult(it, "TyphoonRepository.summary") }
    }

    /**
     * The headline word is chosen from the raw results, but typhoons maps every result, including
     * those with non-numeric numbers, so its size equals the response's results size.
     */
    override suspend fun detail(): Result<Detail> {
        return withContext(ioDispatcher) {
            cache(
                CacheCategory.GET_TYPHOON,
                key = "",
                block = {
                    api.getTyphoon(
                        appInfo.userAgent,
                    )
                },
                converter = { raw ->
                    val results = raw.resultSet.results
                    val word = when {
                        // An empty response gives a fixed message, and the typhoons list built
                        // below is then empty too.
                        results.isEmpty() -> {
                            "現在台風は発生していません"
                        }

                        // A single result is described directly, even when its number is not
                        // numeric.
                        results.size == 1 -> {
                            results[0].describe()
                        }

                        else -> {
                            // The loop stops at the first numeric entry whose kind is "2" and uses
                            // its description; count only tallies numeric entries of other kinds
                            // seen before that point.
                            var count = 0
                            var word: String? = null
                            for (result in results) {
                                if (result.number.toIntOrNull() != null) {
                                    if (result.kind == "2") {
                                        word = result.describe()
                                        break
                                    } else {
                                        count++
                                    }
                                }
                            }
                            // Example with no kind "2" match: numbers "X", "7", "8" give count 2
                            // and the several-typhoons message; "X", "7" give count 1 and the
                            // description of entry 7; "X", "Y" give count 0 and the other fixed
                            // message.
                            word ?: if (count > 1) {
                                "複数の台風が発生しています"
                            } else if (count == 1) {
                                // count == 1 means at least one numeric entry exists, so first
                                // cannot throw here.
                                results.first {
                                    it.number.toIntOrNull() != null
                                }.describe()
                            } else {
                                "複数の熱帯低気圧が発生しています"
                            }
                        }
                    }
                    val typhoons = results.map { result ->
                        Detail.Typhoon(
                            id = result.id,
                            number = result.number,
                            name = result.name,
                            startTime = DateParser.parse(result.startTime),
                            endTime = DateParser.parse(result.endTime),
                            kind = result.kind,
                            stormRadius = result.stormRadius.formatValue(),
                            galeRadius = result.galeRadius.formatValue(),
                            strongRadius = result.strongRadius.formatValue(),
                            latitude = result.coordinates.latitude,
                            longitude = result.coordinates.longitude,
                            centerPressure = result.centerPressure.value.ifEmpty { "---" },
                            centerPressureUnit = result.centerPressure.unit,
                            maxWindSpeed = result.maxWindSpeed.formatValue()
                                .substringBefore("m/s")
                                .substringAfter("中心付近で"),
                            instWindSpeed = result.instWindSpeed.value.formatValue(),
                            instWindSpeedUnit = result.instWindSpeed.unit,
                            circleRadius = result.circleRadius.formatValue(),
                            movingSpeed = result.movingSpeed.value.formatValue(),
                            movingSpeedUnit = result.movingSpeed.unit,
                            remark = result.remark,
                            imageUrl = result.image?.url.orEmpty(),
                            positions = result.forecast.orEmpty().map { forecast ->
                                Detail.Position(
                                    past = false,
                                    startTime = DateParser.parse(forecast.startTime),
                                    endTime = DateParser.parse(forecast.endTime),
                                    latitude = forecast.latitude.formatValue(),
                                    longitude = forecast.longitude.formatValue(),
                                    centerPressure = forecast.centerPressure.value.ifEmpty { "---" },
                                    centerPressureUnit = forecast.centerPressure.unit,
                                    maxWindSpeed = forecast.maxWindSpeed.formatValue()
                                        .substringBefore("m/s")
                                        .substringAfter("中心付近で"),
                                    instWindSpeed = forecast.instWindSpeed.value.formatValue(),
                                    instWindSpeedUnit = forecast.instWindSpeed.unit,
                                    radius = forecast.radius.formatValue(),
                                    movingSpeed = forecast.movingSpeed.value.formatValue(),
                                    movingSpeedUnit = forecast.movingSpeed.unit,
                                    intensity = forecast.intensity,
                                    location = forecast.location,
                                )
                            } + result.estimated.orEmpty().map {
                                // Estimated entries become positions with past = true and are
                                // appended after the forecast ones, so the list holds forecasts
                                // first. Wind speed text keeps what lies between the prefix and
                                // "m/s", so "中心付近で35m/s" becomes "35"; a missing delimiter leaves
                                // that side of the string unchanged. An empty center pressure
                                // value is shown as "---".
                                Detail.Position(
                                    past = true,
                                    startTime = DateParser.parse(it.startTime),
                                    endTime = DateParser.parse(it.endTime),
                                    latitude = it.latitude.formatValue(),
                                    longitude = it.longitude.formatValue(),
                                    centerPressure = it.centerPressure.value.ifEmpty { "---" },
                                    centerPressureUnit = it.centerPressure.unit,
                                    maxWindSpeed = it.maxWindSpeed.formatValue()
                                        .substringBefore("m/s")
                                        .substringAfter("中心付近で"),
                                    instWindSpeed = it.instWindSpeed.value.formatValue(),
                                    instWindSpeedUnit = it.instWindSpeed.unit,
                                    radius = it.radius.formatValue(),
                                    movingSpeed = it.movingSpeed.value.formatValue(),
                                    movingSpeedUnit = it.movingSpeed.unit,
                                    intensity = it.intensity,
                                    location = it.location,
                                )
                            },
                            scale = result.scale,
                            intensity = result.intensity,
                            gaikyo = result.gaikyo,
                        )
                    }
                    Detail(word, typhoons)
                }
            )
        }.also { logResult(it, "TyphoonRepository.detail") }
    }
}
