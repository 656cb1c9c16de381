/*
 * Describes the tag response shape {"result":[{"tags":{"tl":[...],"post":[...]}}]} as nested data
 * classes whose properties are all non-null Kotlin types.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiTagsResponse(
    @Json(name = "result") val result: List<Result>,
) {
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "tags") val tags: Tags,
    )

    @JsonClass(generateAdapter = true)
    data class Tags(
        @Json(name = "tl") val tl: List<String>,
        @Json(name = "post") val post: List<String>,
    )
}
