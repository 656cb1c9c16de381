/*
 * Carries the four fields of a violation request, each written under the JSON key of the same
 * name.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiViolationsRequest(
    @Json(name = "id") val id: String,
    @Json(name = "reason") val reason: Int,
    @Json(name = "detail") val detail: String,
    @Json(name = "csrf") val csrf: String
)
