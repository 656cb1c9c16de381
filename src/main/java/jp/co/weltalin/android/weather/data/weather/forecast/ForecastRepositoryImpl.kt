/*
 * Fetches a weather forecast for a JIS code over HTTP, caches it, and maps it into the domain
 * Forecast. forecast() normalizes and checks the code, then hands the cache helper a fetch block
 * and a converter that builds hourly, three-hourly and daily entries from the raw response. The
 * cached or fresh Forecast is then localized to the current time zone and logged. All work runs on
 * the IO dispatcher.
 */
package jp.co.weltalin.android.weather.data.weather.forecast

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import config.AppConfig
import forecastdomain.Forecast
import forecastdomain.Forecast.PrecipProbability
import forecastdomain.Forecast.Temperature
import forecastdomain.ForecastRepository
import com.google.protobuf.SharedHelpers
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import datetime.DateParser
import datetime.DateTimeUtils
import java.util.concurrent.CancellationException
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.CacheStore
import okhttp3.OkHttpClient

class ForecastRepositoryImpl(
    client: OkHttpClient,
    private val cache: CacheStore,
    private val appConfig: AppConfig
) : ForecastRepository {
    /**
     * Every call to forecast() switches to this dispatcher, so the network fetch, cache access and
     * conversion never run on the caller's thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * The builder is checked before the client is attached, and the API is created once per
     * repository instance.
     */
    private val api: ForecastApi = RetrofitBuilders.newBuilder("https://weather.yahooapis.jp/weather/v2/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(client)
        .build()
        .create(ForecastApi::class.java)

    override suspend fun forecast(jisCode: String): Result<Forecast> = withContext(dispatcher) {
        val normalized = SharedHelpers.normalizeJisCode(jisCode)
        // An invalid code returns a failure at once, so neither the cache nor the network is
        // touched.
        if (!SharedHelpers.isJisCode(normalized)) {
            return@withContext Result.failure(IllegalArgumentException())
        }
        // The normalized code is the cache key, so inputs that normalize the same way share one
        // cache entry. The helper's result is handled as a Result by the fold below.
        val forecast = cache(
            config = CacheCategory.FORECAST,
            key = normalized,
            block = {
                api.getForecast(
                    appId = "AppVersion:10.1.0; Yahoo AppID: YOUR_APP_ID",
                    code = normalized
                )
            },
            converter = { response ->
                val result = response.forecast.result[0]
                val hour = result.hour.map(ForecastConverter::toHourly)
                val hour3 = result.hour3.map(ForecastConverter::toHourly)
                val day = result.day.map { d ->
                    Forecast.DailyForecast(
                        date = DateParser.DATE.parse(d.date),
                        ymd = d.date,
                        refTime = DateParser.TIME.parse(d.refTime),
                        weatherCode = d.weather.code,
                        weatherLabel = ForecastConverter.telops.getOrDefault(d.weather.code, d.weather.telop),
                        tempMin = Temperature(d.temp.min),
                        tempMinDiff = Temperature(d.temp.minDiff),
                        tempMinDiffLowerBound = Temperature(d.temp.minLower),
                        tempMinDiffUpperBound = Temperature(d.temp.minUpper),
                        tempMax = Temperature(d.temp.max),
                        tempMaxDiff = Temperature(d.temp.maxDiff),
                        tempMaxDiffLowerBound = Temperature(d.temp.maxLower),
                        tempMaxDiffUpperBound = Temperature(d.temp.maxUpper),
                        precipProbability = if (d.probPrecip in 0..100) {
                            // Only 0 to 100 counts as a real probability: 30 becomes Value(30),
                            // while -1 or 150 becomes Unknown.
                            PrecipProbability.Value(d.probPrecip)
                        } else {
                            PrecipProbability.Unknown
                        },
                        precipProbabilityDetail = d.probPrecipDetail?.associate { p -> p.time to p.value } ?: emptyMap(),
                        wind = d.wind ?: "",
                        wave = d.wave ?: "",
                        sunrise = ForecastConverter.toSunTime(d.sunrise),
                        sunset = ForecastConverter.toSunTime(d.sunset),
                        reliability = when (val r = d.reliability) {
                            // Both a missing reliability and a value outside validValues become
                            // Unknown, so downstream code never sees an unlisted value.
                            null -> Forecast.Reliability.Unknown
                            in Forecast.Reliability.validValues -> Forecast.Reliability.Value(r)
                            else -> Forecast.Reliability.Unknown
                        },
                    )
                }
                // 1日分日天がない場合はエラーとする
                if (day.isEmpty()) {
                    // Hourly lists may be empty, but a forecast with no daily entries is rejected
                    // here.
                    throw IllegalArgumentException("day is empty")
                }
                Forecast(hour = hour, hour3 = hour3, day = day)
            }
        )
        val result = forecast.fold(
            onSuccess = { value ->
                try {
                    // Localization can throw, so its errors become a failure Result instead of
                    // escaping from forecast().
                    Result.success(ForecastConverter.localize(value, DateTimeUtils.timeZone()))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so coroutine cancellation still propagates rather
                    // than being reported as a failed forecast.
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            },
            onFailure = { Result.failure(it) }
        )
        // Successes and failures are both logged. Whatever logResult returns is ignored, and
        // result itself is returned.
        result.logResult("WeatherRepository.forecast")
        result
    }
}
