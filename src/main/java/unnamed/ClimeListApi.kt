package unnamed

import jp.co.weltalin.android.weather.data.area.search.ClimeListResponse
import retrofit2.http.GET

interface ClimeListApi {
    /**
     * The relative path is joined to the client's base URL, and the JSON body is parsed into
     * ClimeListResponse.
     */
    @GET("ClimeList.json")
    suspend fun fetchClimeList(): ClimeListResponse
}
