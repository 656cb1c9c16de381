/*
 * Models the tsunami JSON response for Moshi in the same ResultSet and Result layout. Here
 * MaxLevel and the Image list are nullable, so they can hold null, while each Image requires both
 * Area and Url.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTsunamiResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result : List<Result>
    )

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "RefTime")
        val refTime: String,
        @Json(name = "MaxLevel")
        val maxLevel: String?,
        @Json(name = "Image")
        val images: List<Image>?,
    )

    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "Area")
        val area: String,
        @Json(name = "Url")
        val url: String
    )
}
