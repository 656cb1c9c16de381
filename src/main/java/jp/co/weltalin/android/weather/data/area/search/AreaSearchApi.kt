package jp.co.weltalin.android.weather.data.area.search

import retrofit2.http.GET
import retrofit2.http.Query

/** The weather API's area lookups: by name, by JIS code, and the municipalities of a prefecture. */
internal interface AreaSearchApi {

    @GET("searchJis?output=json")
    suspend fun searchJisInfo(@Query("appid") appId: String, @Query("query") query: String): SearchJisResponse

    @GET("getJisInfo?output=json")
    suspend fun getJisInfo(@Query("appid") appId: String, @Query("jis") jisCode: String): GetJisInfoResponse

    @GET("getJisInfo?output=json")
    suspend fun getJisInfoList(@Query("appid") appId: String, @Query("pref") prefCode: String): GetJisInfoResponse
}
