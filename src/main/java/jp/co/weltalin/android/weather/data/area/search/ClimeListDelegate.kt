/*
 * Loads the list of observation areas and their stations on the given dispatcher by going through
 * the cache store, with a Retrofit service call as the fetch and a mapping of its response into
 * ClimeArea models. The service is built once at construction from the supplied OkHttpClient, and
 * each climeList call logs the outcome before returning it.
 */
package jp.co.weltalin.android.weather.data.area.search

import cache.CacheStore
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import model.ClimeArea
import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import okhttp3.OkHttpClient
import resultlog.logResult
import retrofit2.create

/**
 * 観測地点情報を管理するDelegate
 */
class ClimeListDelegate(
    client: OkHttpClient,
    private val cacheRepository: CacheStore,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Built eagerly in the constructor, and the builder goes through RetrofitBuilderCheck before
     * the client is attached.
     */
    private val api: AppealConstants = RetrofitBuilders.newBuilder("https://cdn.example/dl/weather/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(client)
        .build()
        .create()

    /**
     * 観測所情報一覧を取得します.
     */
    suspend fun climeList(): Result<List<ClimeArea>> = withContext(dispatcher) {
        val result = cacheRepository.getOr(CacheCategory.CLIME_LIST, "",
            call = {
                api.get()
            },
            convert = { response ->
                response.info.areas.map { area ->
                    ClimeArea(
                        areaName = area.areaName,
                        climes = area.climes.map {
                            // Each station keeps only its name and id.
                            ClimeArea.Clime(climeName = it.climeName, climeId = it.climeId)
                        }
                    )
                }
            }
        )
        // Reports a failure under the repository's tag before handing it back
        logResult(result, "AreaSearchRepository.climeList")
        result
    }
}
