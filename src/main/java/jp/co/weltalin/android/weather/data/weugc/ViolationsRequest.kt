/*
 * Carries a violation report: report and user ids, a numeric reason code and free-text detail.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViolationsRequest(
    @Json(name = "reportId") val reportId: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "reason") val reason: Int,
    @Json(name = "detail") val detail: String,
)
