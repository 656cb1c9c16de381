/*
 * Retrofit interface for the reports service: each suspend method sends one request with the given
 * Authorization header value and returns the parsed response body.
 */
package unnamed

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ReportApi {

    @POST("v1/reports")
    suspend fun createReport(
        @Header("Authorization") authorization: String,
        @Body request: ReportRequest
    ): ReportResponse

    /**
     * Takes no body; only the Authorization header is sent.
     */
    @POST("v1/user:fetchId")
    suspend fun fetchUserId(
        @Header("Authorization") authorization: String
    ): UserIdResponse

    @POST("v1/evaluations")
    suspend fun createEvaluation(
        @Header("Authorization") authorization: String,
        @Body request: EvaluationRequest
    ): ReportResponse

    /**
     * Sent as multipart form data with the image as its only part.
     */
    @POST("v1/reports/images")
    @Multipart
    suspend fun uploadReportImage(
        @Header("Authorization") authorization: String,
        @Part image: MultipartBody.Part
    ): ImageUploadResponse

    /**
     * reportId is inserted into the path segment; getReport is the only GET here.
     */
    @GET("v1/reports/{reportId}")
    suspend fun getReport(
        @Header("Authorization") authorization: String,
        @Path("reportId") reportId: String
    ): ReportResponse

    @POST("v1/violations")
    suspend fun createViolation(
        @Header("Authorization") authorization: String,
        @Body request: ViolationRequest
    ): ReportResponse
}
