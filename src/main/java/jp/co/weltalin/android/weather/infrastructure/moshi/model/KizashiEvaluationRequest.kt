/*
 * Holds the single csrf string that Moshi writes under the JSON key csrf.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiEvaluationRequest(
    @Json(name = "csrf") val csrf: String
)
