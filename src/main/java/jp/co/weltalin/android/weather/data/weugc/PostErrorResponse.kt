/*
 * Holds an error reply whose message and detail come from the JSON keys title and details; all
 * three values are required.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostErrorResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "title") val message: String,
    @Json(name = "details") val detail: String
)
