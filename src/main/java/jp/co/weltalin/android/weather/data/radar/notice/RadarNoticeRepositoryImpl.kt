/*
 * Serves the current radar notice from a Retrofit API, fetching and mapping it through a cache
 * store on the IO dispatcher. The response is reduced to the first notice whose version and app
 * constraints accept this build, or to RadarNotice.EMPTY when none does. The result is logged
 * before it is returned.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import config.AppConfig
import domain.RadarNotice
import domain.RadarNoticeRepository
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.CacheStore
import okhttp3.OkHttpClient

internal class RadarNoticeRepositoryImpl(
    client: OkHttpClient,
    private val cache: CacheStore,
    private val applicationConfig: AppConfig
) : RadarNoticeRepository {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The builder is passed to the check, given the injected OkHttpClient, and then built once per
     * repository instance.
     */
    private val api: RadarNoticeApi = RetrofitBuilders.createBuilder("https://static.example/dl/weather/")
            .let {
                RetrofitBuilderCheck.checked(it)
                it.client(client)
                it.build()
            }
            .create(RadarNoticeApi::class.java)

    override suspend fun radarNotice(): Result<RadarNotice> = withContext(dispatcher) {
        // The first lambda fetches from the API, and the second maps that response to a
        // RadarNotice.
        val result = cache(CacheCategory.RADAR_NOTICE, "",
                { api.getRadarNotice() },
                { response ->
                    // version code of this build, matched against the notice's library constraints
                    val applicationVersionCode = 10100
                    response.notice
                        ?.firstOrNull { notice ->
                            notice.library?.let {
                                // Each bound applies only when set. With max 10000, 10000 < 10100
                                // rejects the notice, and with min 10200 it is rejected too.
                                if (it.max != null && it.max < applicationVersionCode) {
                                    return@firstOrNull false
                                }
                                if (it.min != null && it.min > applicationVersionCode) {
                                    return@firstOrNull false
                                }
                                // A non-empty list must contain this version exactly, while a null
                                // or empty list places no limit.
                                if (!it.list.isNullOrEmpty() && !it.list.contains(
                                        applicationVersionCode
                                    )) {
                                    return@firstOrNull false
                                }
                            }
                            // With no app block or no ids the notice applies; otherwise the ids
                            // must contain the id given here.
                            return@firstOrNull notice.app == null ||
                                    notice.app.ids.isNullOrEmpty() ||
                                    notice.app.ids.contains("jp.co.weltalin.android.weather.type1")
                        }
                        ?.let {
                            // A missing url becomes an empty link.
                            RadarNotice(link = it.url.orEmpty(), text = it.message)
                        }
                        ?: RadarNotice.EMPTY
                }
        )
        logResult(result, "RadarNoticeRepository.radarNotice")
        result
    }
}
