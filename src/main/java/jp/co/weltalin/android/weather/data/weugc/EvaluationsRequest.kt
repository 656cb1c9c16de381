/*
 * Holds the three values of an evaluation request, each required and non-null, under JSON keys
 * matching the property names.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EvaluationsRequest(
    @Json(name = "reportId") val reportId: String,
    @Json(name = "userId") val userId: String,
    @Json(name = "evaluationType") val evaluationType: Int,
)
