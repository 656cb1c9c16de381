package jp.co.weltalin.android.weather.data.radar.status

import cache.CacheStore
import checks.check
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.f
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

    private val api = RetrofitBuilders.builder("https://cdn.example/dl/weather/")
        .check()
        .client(client)
        .build()
        .create<AppealApi>()

    /**
     * Cache lookup and any network fetch run on dispatcher, which is IO unless the caller
     * overrides it.
     */
    override suspend fun radarStatus() = withContext(dispatcher) {
        cache.load(
            category = CacheCategory.RADAR_STATUS,
            identifier = "",
            loadNewData = { api.getRadarStatus() },
            mapData = { data ->
                // First mode whose library accepts version 10100; a mode without library always matches
                data.modes
                    ?.firstOrNull { mode ->
                        val library = mode.library ?: return@firstOrNull true
                        // A null bound leaves that side open, and a null or empty versionCodes
                        // list adds no limit. For example, min 10000, max null and codes [] accept
                        // 10100.
                        val min = library.minVersionCode
                        val max = library.maxVersionCode
                        val codes = library.versionCodes
                        (min == null || 10100 >= min) &&
                            (max == null || 10100 <= max) &&
                            (codes.isNullOrEmpty() || 10100 in codes)
                    }
                    ?.let { mode ->
                        val now = System.currentTimeMillis()
                        // Both periods are checked against the same instant, and a missing status
                        // counts as enabled. Null modes or no matching mode fall back to DEFAULT.
                        RadarStatus(
                            isInPeriod(mode.primaryPeriod, now),
                            isInPeriod(mode.secondaryPeriod, now),
                            mode.status?.enabled ?: true,
                        )
                    }
                    ?: RadarStatus.DEFAULT
            },
        ).also { f(it, "RadarStatusRepository.radarStatus") }
    }
}
