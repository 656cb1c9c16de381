package jp.co.weltalin.android.weather.data.area.search

import javax.inject.Inject
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.Query

/** The search of areas: [search] gives the municipality of a JIS code, its name and point. */
interface AreaSearchRepository {
    suspend fun search(code: String): Result<GeocodeResult>
}

/** The weather API's JIS information. */
interface AreaSearchApi {
    @GET("getJisInfo")
    suspend fun getJisInfo(@Query("jis") code: String): GetJisInfoResponse
}

class AreaSearchRepositoryImpl @Inject constructor(client: OkHttpClient) : AreaSearchRepository {

    private val api: AreaSearchApi = RetrofitBuilders.newBuilder("https://weather.api.example/Weather/V1/")
        .client(client)
        .build()
        .create(AreaSearchApi::class.java)

    override suspend fun search(code: String): Result<GeocodeResult> = withContext(Dispatchers.IO) {
        runCatching {
            val result = api.getJisInfo(code).resultSet.result.first()
            GeocodeResult(result.code.toString().padStart(5, '0'), result.name, result.lat.toString(), result.lon.toString())
        }
    }
}
