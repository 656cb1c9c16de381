/*
 * Models the location response as a ResultSet holding a Result array, with the JSON key names set
 * by @Json. The MyLocationResponse adapter classes read and write these shapes.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyLocationResponse(
    @Json(name = "ResultSet") val resultSet: ResultSet
) {

    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result") val result: List<Result>
    )

    /**
     * Only name and leisureCode are nullable; every other key must be present and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "jis") val jis: Int,
        @Json(name = "cityName") val cityName: String,
        @Json(name = "lat") val latitude: Float,
        @Json(name = "lon") val longitude: Float,
        @Json(name = "linkFlag") val link: Boolean,
        @Json(name = "name") val name: String?,
        @Json(name = "leisureCode") val leisureCode: Int?
    )
}
