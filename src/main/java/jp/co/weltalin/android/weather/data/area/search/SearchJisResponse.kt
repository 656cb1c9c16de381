/*
 * Models a search reply as a ResultSet that wraps Result suggestions, each with a category,
 * prefecture and city names, and an Int code. Coordinates are kept as nullable strings, and unlike
 * GetJisInfoResponse these classes are not Serializable.
 */
package jp.co.weltalin.android.weather.data.area.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchJisResponse(@Json(name = "ResultSet") val resultSet: ResultSet) {

    @JsonClass(generateAdapter = true)
    data class ResultSet(@Json(name = "Result") val result: List<Result>)

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Suggest") val suggest: String,
        @Json(name = "Category") val category: String,
        @Json(name = "Lon") val lon: String?,
        @Json(name = "Lat") val lat: String?,
        @Json(name = "Code") val code: Int,
        @Json(name = "PrefName") val prefName: String,
        @Json(name = "CityName") val cityName: String
    )
}
