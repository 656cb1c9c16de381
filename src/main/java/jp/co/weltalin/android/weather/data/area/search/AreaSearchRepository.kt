package jp.co.weltalin.android.weather.data.area.search

import config.AppConfig
import javax.inject.Inject
import javax.inject.Singleton
import jis.JisInfo
import network.RetrofitBuilderCheck
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import retrofit2.create
import unnamed.Area
import unnamed.ClimeListApi
import unnamed.ClimeResponse

/**
 * Finds areas for the area search: by a name typed, by a JIS code, the regions of the area list and
 * the municipalities of a prefecture. Answers of the same question are kept for the process (the
 * search caches).
 */
@Singleton
class AreaSearchRepository @Inject constructor(client: OkHttpClient, private val appConfig: AppConfig) {

    private val api: AreaSearchApi = RetrofitBuilders.newBuilder("https://weather.api.example/Weather/V1/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(client)
        .build()
        .create()

    private val climeListApi: ClimeListApi = RetrofitBuilders.newBuilder("https://cdn.example/dl/weather/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(client)
        .build()
        .create()

    private var climeList: List<ClimeResponse>? = null
    private val searchCache = HashMap<String, List<Area>>()
    private val jisCache = HashMap<String, JisInfo>()
    private val cityCache = HashMap<String, List<JisInfo>>()

    /** The areas whose name matches [word]. */
    suspend fun search(word: String): Result<List<Area>> = runCatching {
        searchCache[word] ?: api.searchJisInfo(appConfig.appId, word).resultSet.result
            .map { it.toArea() }
            .also { searchCache[word] = it }
    }

    /** The areas offered while [word] is typed: the same matches. */
    suspend fun suggest(word: String): Result<List<Area>> =
        if (word.isBlank()) Result.success(emptyList()) else search(word)

    /** The municipality of [code]; a failure when the API knows none. */
    suspend fun getJisInfo(code: String): Result<JisInfo> = runCatching {
        jisCache[code] ?: api.getJisInfo(appConfig.appId, code).resultSet.result.first().toJisInfo()
            .also { jisCache[code] = it }
    }

    /** The regions of the area list, each with its prefectures. */
    suspend fun getAreaList(): Result<List<ClimeResponse>> = runCatching {
        climeList ?: climeListApi.fetchClimeList().resultSet.result
            .map { ClimeResponse(it.climeName, it.climeName, it.clime) }
            .also { climeList = it }
    }

    /** The municipalities of the prefecture [prefCode] ("01" to "47"), in kana order. */
    suspend fun getCities(prefCode: String): Result<List<JisInfo>> = runCatching {
        cityCache[prefCode] ?: api.getJisInfoList(appConfig.appId, prefCode).resultSet.result.map { it.toJisInfo() }
            .also { cityCache[prefCode] = it }
    }

    private fun GetJisInfoResponse.Result.toJisInfo() =
        JisInfo(code.toString().padStart(5, '0'), name, kanaIndex, lat.toString(), lon.toString())

    private fun SearchJisResponse.Result.toArea() = Area.createLandmark(
        code.toString().padStart(5, '0'), suggest, prefName + cityName, lat.orEmpty(), lon.orEmpty(), category == "landmark",
    )
}
