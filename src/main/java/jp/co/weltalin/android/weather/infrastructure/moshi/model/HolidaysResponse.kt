/*
 * Models the holiday JSON body as three nested immutable classes: a top-level object holding
 * "ResultSet", which holds a "Result" array of date and name string pairs.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HolidaysResponse(
    @Json(name = "ResultSet") val resultSet: ResultSet,
) {
    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result") val result: List<Result>,
    )

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "Date") val date: String,
        @Json(name = "Name") val name: String,
    )
}
