/*
 * Models a JSON object whose status, message and detail are required, while code and
 * durationSeconds may be null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiPostErrorResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "message") val message: String,
    @Json(name = "detail") val detail: String,
    @Json(name = "code") val code: Int?,
    @Json(name = "durationSeconds") val durationSeconds: Int?
)
