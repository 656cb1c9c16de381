/*
 * Fetches current observations, hourly temperatures and daily indexes for an area code through a
 * Retrofit API that is built once in init. Each suspend function switches to the IO dispatcher,
 * then hands cacheStore a category, a key, a lambda that calls the API and a lambda that maps the
 * response. The resulting Result is passed to logResult under a per-method tag and then returned.
 */
package jp.co.weltalin.android.weather.data.weather.weather

import cache.CacheStore
import com.squareup.moshi.Moshi
import config.AppConfig
import retrofit2.converter.moshi.MoshiConverterFactory
import datetime.DateParser
import jp.co.weltalin.android.weather.core.common.weather.Index
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import json.JsonAdapters
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import q8.AmedasHourlyResult
import repository.AmedasData
import repository.WeatherRepository

class WeatherRepositoryImpl(
    okHttpClient: OkHttpClient,
    private val cacheStore: CacheStore,
    private val appConfig: AppConfig
) : WeatherRepository {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val weatherApi: WeatherApi

    init {
        val moshi = Moshi.Builder()
            .add(JsonAdapters)
            .build()
        // weatherApi is assigned only here, so it is set before any fetch runs; Moshi with
        // JsonAdapters turns response bodies into the response types.
        weatherApi = RetrofitBuilders.newBuilder("https://weather.api.example/Weather/V1/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build().create(WeatherApi::class.java)
    }

    override suspend fun fetchAmedas(jisCode: String): Result<AmedasData> = withContext(ioDispatcher) {
        // The bare code is the key here, while the hourly fetch uses "$jisCode:h" in the same
        // AMEDAS category, so the two entries use different keys.
        val cacheKey = jisCode

        val result = cacheStore(CacheCategory.AMEDAS, cacheKey, { weatherApi.getAmedas(jisCode, appConfig.appIdHeader, "n") }) {
            val latest = it.latest
            val lastNearby = it.nearby

            // Each value comes from the area's own latest record, or from the nearby station's
            // latest record if the own one is null. It is null only when both are missing.
            val temperatureStr = latest.temperature ?: lastNearby?.latest?.temperature
            val humidityStr = latest.relativeHumidity ?: lastNearby?.latest?.relativeHumidity
            val windSpeedStr = latest.wind.velocity ?: lastNearby?.latest?.wind?.velocity

            // toFloatOrNull turns text that is not a number into null rather than throwing, so one
            // bad field leaves the rest of AmedasData filled. The last argument joins the raw date
            // and time with a space.
            AmedasData(
                temperatureStr?.toFloatOrNull(),
                humidityStr?.toFloatOrNull(),
                windSpeedStr?.toFloatOrNull(),
                (latest.pressure ?: lastNearby?.latest?.pressure)?.toFloatOrNull(),
                (latest.precipitation1h ?: lastNearby?.latest?.precipitation1h)?.toFloatOrNull(),
                (latest.sunshine60m ?: lastNearby?.latest?.sunshine60m)?.toFloatOrNull(),
                latest.wind.direction ?: lastNearby?.latest?.wind?.direction,
                "${latest.date} ${latest.time}",
            )
        }
        // Tagged post-processing of the result
        logResult(result, "WeatherRepository.amedas")
        result
    }

    override suspend fun fetchAmedasHourly(jisCode: String): Result<AmedasHourlyResult> = withContext(ioDispatcher) {
        // A new formatter is made on each call, so no instance is shared between concurrent
        // fetches. Times are read as Tokyo time, so "10:00" becomes the epoch millis of 10:00 in
        // Tokyo.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }
        val result = cacheStore(CacheCategory.AMEDAS, "$jisCode:h", { weatherApi.getAmedasHourly(jisCode, appConfig.appIdHeader, "n,h") }) {
            // The area's own station's hours, else the nearby station's
            val hourly = (it.hourly ?: it.nearby?.hourly).orEmpty().values.flatten()
            // Hours whose date and time do not parse are dropped, while a missing or unparsable
            // temperature still keeps the entry with a null value. Entries are sorted newest
            // first.
            AmedasHourlyResult(hourly.mapNotNull { hour ->
                runCatching { format.parse("${hour.date} ${hour.time}")!!.time }.getOrNull()
                    ?.let { time -> AmedasHourlyResult.Entry(time, hour.temperature?.toFloatOrNull()) }
            }.sortedByDescending { entry -> entry.amedasTimeMillis })
        }
        logResult(result, "WeatherRepository.amedasHourly")
        result
    }

    override suspend fun fetchIndex(jisCode: String): Result<List<Index>> = withContext(ioDispatcher) {
        val cacheKey = jisCode

        val result = cacheStore(CacheCategory.INDEX, cacheKey, { weatherApi.getIndex(appConfig.appIdHeader, jisCode) }) { indexJson ->
            // All items
            val indexItems = mutableListOf<GetIndexResponse.Item>()
            // Items from every result are collected into one flat list before mapping.
            indexJson.resultSet.result.forEach {
                indexItems.addAll(it.item)
            }

            // Items with a code not listed in the when block map to null and are left out.
            indexItems.mapNotNull { indexItem ->
                // Mapping type
                val indexType = when (indexItem.code) {
                    "umbrella" -> Index.Type.UMBRELLA
                    "icecream" -> Index.Type.ICE_CREAM
                    "laundry" -> Index.Type.LAUNDRY
                    "uv" -> Index.Type.UV
                    "beer" -> Index.Type.BEER
                    "cough" -> Index.Type.COUGH
                    "heatsyndrome" -> Index.Type.HEAT_SYNDROME
                    "airconditioner" -> Index.Type.AIR_CONDITIONER
                    "clothing" -> Index.Type.CLOTHING
                    "skindried" -> Index.Type.SKIN_DRIED
                    else -> null
                } ?: return@mapNotNull null

                // Drop days valued "999"
                val forecasts = indexItem.day.filterNot { it.value == "999" }
                    .map { Index.Forecast(DateParser.parse(it.date), it.value) }
                // Keep only indexes with at least two days
                if (forecasts.count() >= 2) {
                    // Three days with one "999" leave two forecasts, so the index is kept. Two
                    // days with one "999" leave only one forecast, so the index is dropped.
                    Index(indexType, forecasts)
                } else null
            }
        }
        // Tagged post-processing of the result
        logResult(result, "WeatherRepository.index")
        result
    }
}
