/*
 * Fetches the radar status over Retrofit, runs it through the cache under the RADAR_STATUS
 * category, and reduces it to a RadarStatus. radarStatus switches to the injected dispatcher and
 * hands the cache a block that calls the API and a converter for the response. The converter picks
 * a matching mode and turns its rainSnow and snowDepth periods into flags via isInPeriod, checked
 * against the current clock. Data with no modes, or no matching mode, yields RadarStatus.DEFAULT,
 * and every result is logged.
 */
package jp.co.weltalin.android.weather.data.radar.status

import cache.CacheStore
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import datetime.DateParser
import network.RetrofitBuilderCheck
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import radar.RadarStatus
import radar.RadarStatusRepository
import retrofit2.create

class RadarStatusRepositoryImpl(
    client: OkHttpClient,
    private val cache: CacheStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RadarStatusRepository {

    /**
     * The API is built once per repository instance, and the builder passes RetrofitBuilderCheck
     * before the injected OkHttp client is attached.
     */
    private val api = RetrofitBuilders.builder("https://cdn.example/dl/weather/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(client)
        .build()
        .create<RadarStatusApi>()

    override suspend fun radarStatus() = withContext(dispatcher) {
        cache(
            config = CacheCategory.RADAR_STATUS,
            key = "",
            block = { api.getRadarStatus() },
            converter = { data ->
                // First mode whose library accepts version 10100; a mode without library always matches
                data.mode
                    ?.firstOrNull { mode ->
                        val library = mode.library ?: return@firstOrNull true
                        // Each bound is optional: for example min 10000, max null and an empty
                        // list together accept 10100.
                        val min = library.min
                        val max = library.max
                        val codes = library.list
                        (min == null || 10100 >= min) &&
                            (max == null || 10100 <= max) &&
                            (codes.isNullOrEmpty() || 10100 in codes)
                    }
                    ?.let { mode ->
                        val now = System.currentTimeMillis()
                        // Wind stays shown when the mode has no wind entry or its show flag is
                        // null.
                        RadarStatus(
                            isInPeriod(mode.rainSnow, now),
                            isInPeriod(mode.snowDepth, now),
                            mode.wind?.show ?: true,
                        )
                    }
                    ?: RadarStatus.DEFAULT
            },
        ).also { logResult(it, "RadarStatusRepository.radarStatus") }
    }

    /**
     * Whether [now] lies in [duration]: from its start (inclusive) to its end (exclusive), a missing bound leaving
     * that side open. No duration, or a bound that doesn't parse, is out of the period.
     */
    private fun isInPeriod(duration: RadarStatusResponse.ModeDuration?, now: Long): Boolean {
        duration ?: return false
        val start = duration.start?.let { DateParser.parseOrNull(it) ?: return false }
        val end = duration.end?.let { DateParser.parseOrNull(it) ?: return false }
        // Example: with start 10:00 and end 12:00, a now of 10:00 is in the period and 12:00 is
        // not.
        return (start == null || now >= start) && (end == null || now < end)
    }
}
