/*
 * Holds the single required string "id" of a JSON response body.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostResponse(
    @Json(name = "id") val id: String
)
