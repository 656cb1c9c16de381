package jp.co.weltalin.android.weather.data.weugc

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import weugc.ReportResult

@Singleton
class WeugcRepositoryImpl @Inject constructor(okHttpClient: OkHttpClient) : WeugcRepository {

    private val api: WeugcApi = RetrofitBuilders.newBuilder("https://posts.example/")
        .client(okHttpClient).build().create(WeugcApi::class.java)

    override suspend fun getUserId(token: String): Result<String> = call { api.fetchUserId(token.toBearer()).userId }

    override suspend fun post(token: String, request: PostRequest): Result<String> = call { api.createReport(token.toBearer(), request).id }

    override suspend fun reportViolation(token: String, reportId: String, userId: String, reason: Int, detail: String?): Result<ReportResult> =
        call {
            api.createViolation(token.toBearer(), ViolationsRequest(reportId, userId, reason, detail.orEmpty()))
            ReportResult(true)
        }

    private suspend fun <T> call(block: suspend () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching { block() } }

    private fun String.toBearer() = "Bearer $this"
}
