/*
 * Holds the token string and user id read from the JSON keys "csrf-token" and "userId".
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiTokenResponse(
    @Json(name = "csrf-token") val csrfToken: String,
    @Json(name = "userId") val userId: String
)
