package jp.co.weltalin.android.weather.data.news

import retrofit2.http.GET
import retrofit2.http.Query

/** The news of an area's timeline. */
internal interface NewsApi {
    @GET("getNews")
    suspend fun getNews(
        @Query("appid") appId: String,
        @Query("jis") jisCode: String,
        @Query("output") output: String,
    ): GetNewsResponse
}
