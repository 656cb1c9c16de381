/*
 * Models a search response nested as ResultSet and then a Result list, mapping capitalized JSON
 * keys to camelCase properties. The ResultSet and its list are non-null. In each Result only Lon
 * and Lat may be null, and Code is read as an Int.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchJisResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>
    )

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
