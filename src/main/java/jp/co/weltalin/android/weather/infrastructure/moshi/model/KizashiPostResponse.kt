/*
 * Models the reply to a post: a required result object carrying id and status strings, each
 * handled by a generated adapter.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiPostResponse(
    @Json(name = "result")
    val result: Result,
) {
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "id")
        val id: String,
        @Json(name = "status")
        val status: String,
    )
}
