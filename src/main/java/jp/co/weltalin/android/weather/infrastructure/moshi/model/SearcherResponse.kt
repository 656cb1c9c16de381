/*
 * Describes the search response body as nested data classes, with @Json mapping the capitalised
 * JSON keys to Kotlin property names. The adapters in this package read and write these types.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearcherResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>
    )

    /**
     * Only lon and lat are nullable; every other key must be present and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Suggest")
        val suggest: String,
        @Json(name = "Category")
        val category: String,
        @Json(name = "Lon")
        val lon: String?,
        @Json(name = "Lat")
        val lat: String?,
        @Json(name = "Code")
        val code: Int,
        @Json(name = "PrefName")
        val prefName: String,
        @Json(name = "CityName")
        val cityName: String
    )
}
