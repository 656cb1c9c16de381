package api

import io.reactivex.Single
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiEvaluationRequest
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostRequest
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiPostResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiTagsResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiViolationsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kizashi's endpoints. Reads (tags, modules, reports) go to the CDN host and take the app's
 * user agent; the token and the writes go to the app host with the user's Bearer token and the
 * csrf token it gave.
 */
interface KizashiApi {

    @GET("kizashi/v1/token")
    fun token(@Header("Authorization") authorization: String): Single<String>

    @GET("kizashi/v1/tags/{jisCode}")
    fun tags(@Header("User-Agent") userAgent: String, @Path("jisCode") jisCode: String): Single<KizashiTagsResponse>

    @GET("kizashi/v1/modules/{jisCode}")
    fun modules(@Header("User-Agent") userAgent: String, @Path("jisCode") jisCode: String): Single<KizashiModuleResponse>

    /** The reports of one area, newest first: from [start] (1-based), at most [limit], in [range] or from [from] to [to]. */
    @GET("kizashi/v1/reports/{jisCode}")
    fun reportsByJisCode(
        @Header("User-Agent") userAgent: String,
        @Path("jisCode") jisCode: String,
        @Query("tags") tags: String?,
        @Query("range") range: String? = null,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("start") start: Int = 1,
        @Query("limit") limit: Int,
    ): Single<KizashiReportsResponse>

    /** The reports of every area, or around [lat] [lon]. */
    @GET("kizashi/v1/reports")
    fun reports(
        @Header("User-Agent") userAgent: String,
        @Query("tags") tags: String?,
        @Query("range") range: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
    ): Single<KizashiReportsResponse>

    /** The reports of one area that follow the report [currentId]. */
    @GET("kizashi/v1/reports/{jisCode}/{currentId}")
    fun reportsWithParams(
        @Header("User-Agent") userAgent: String,
        @Path("jisCode") jisCode: String,
        @Path("currentId") currentId: String,
        @Query("results") results: Int,
        @Query("tags") tags: String?,
        @Query("range") range: String,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("start") start: Int,
        @Query("limit") limit: Int,
    ): Single<KizashiReportsResponse>

    @POST("kizashi/v1/post")
    fun post(
        @Header("Authorization") authorization: String,
        @Header("X-Csrf-Token") csrf: String,
        @Body body: KizashiPostRequest,
    ): Single<KizashiPostResponse>

    @POST("kizashi/v1/delete/{id}")
    fun delete(
        @Header("Authorization") authorization: String,
        @Header("X-Csrf-Token") csrf: String,
        @Path("id") id: String,
    ): Single<KizashiPostResponse>

    @POST("kizashi/v1/violations")
    fun violations(
        @Header("Authorization") authorization: String,
        @Header("X-Csrf-Token") csrf: String,
        @Body body: KizashiViolationsRequest,
    ): Single<KizashiPostResponse>

    @POST("kizashi/v1/evaluations/{id}/{type}")
    fun positiveEvaluation(
        @Header("Authorization") authorization: String,
        @Header("X-Csrf-Token") csrf: String,
        @Path("id") id: String,
        @Path("type") type: String,
        @Body body: KizashiEvaluationRequest,
    ): Single<KizashiPostResponse>
}
