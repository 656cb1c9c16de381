package jp.co.weltalin.android.weather.data.weugc

import weugc.ReportResult

/** Users' weather reports (weugc): the user's id, posting and reporting a post. */
interface WeugcRepository {
    suspend fun getUserId(token: String): Result<String>
    suspend fun post(token: String, request: PostRequest): Result<String>
    suspend fun reportViolation(token: String, reportId: String, userId: String, reason: Int, detail: String?): Result<ReportResult>
}
