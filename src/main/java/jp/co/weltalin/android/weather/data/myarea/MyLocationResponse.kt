/*
 * Models the location response as a "ResultSet" object whose "Result" array holds entries keyed
 * like the request plus "cityName". Unlike the request, each entry's "lat" and "lon" are non-null,
 * and only "name" may be null.
 */
package jp.co.weltalin.android.weather.data.myarea

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyLocationResponse(
    @Json(name = "ResultSet")
    val resultSet: ResultSet
) {

    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "jis")
        val jis: Int,
        @Json(name = "cityName")
        val cityName: String,
        @Json(name = "lat")
        val latitude: Float,
        @Json(name = "lon")
        val longitude: Float,
        @Json(name = "linkFlag")
        val link: Boolean,
        @Json(name = "name")
        val name: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ResultSet(
        @Json(name = "Result")
        val result: List<Result>,
    )
}
