package jp.co.weltalin.android.weather.data.notice

import okhttp3.ResponseBody
import retrofit2.http.GET

/** The notices feed (RSS). */
interface NoticeApi {
    @GET("index.xml")
    suspend fun fetchNotice(): ResponseBody
}
