/*
 * Request body with login as an Int, a nullable gender, and hideAmedas sent as hide_amedas.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostAppDataParams(
    @Json(name = "login") val login: Int,
    @Json(name = "gender") val gender: String?,
    @Json(name = "hide_amedas") val hideAmedas: Boolean
)
