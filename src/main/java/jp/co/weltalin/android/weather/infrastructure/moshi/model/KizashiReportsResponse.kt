/*
 * Describes the JSON shape of a reports response: a list of reports, the last and numberOfElements
 * values, a from/to pair of strings and report counts per weather kind. Every @Json name matches
 * its property name. Only comment, lat and lon are declared nullable, so every other key is
 * expected to be present with a non-null value.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiReportsResponse(
    @Json(name = "result")
    val result: List<Result>,
    @Json(name = "last")
    val last: Boolean,
    @Json(name = "numberOfElements")
    val numberOfElements: Int,
    @Json(name = "from")
    val from: String,
    @Json(name = "to")
    val to: String,
    @Json(name = "reportsCount")
    val reportsCount: ReportsCount,
) {
    /**
     * One report; created is kept as a raw string and tags as a plain list of strings.
     */
    @JsonClass(generateAdapter = true)
    data class Result(
        @Json(name = "id")
        val id: String,
        @Json(name = "user")
        val user: User,
        @Json(name = "value")
        val value: Value,
        @Json(name = "comment")
        val comment: String?,
        @Json(name = "latLon")
        val latLon: LatLon,
        @Json(name = "positiveCount")
        val positiveCount: Int,
        @Json(name = "created")
        val created: String,
        @Json(name = "tags")
        val tags: List<String>,
    )

    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id")
        val id: String,
    )

    @JsonClass(generateAdapter = true)
    data class Value(
        @Json(name = "id")
        val id: Int,
    )

    /**
     * Both coordinates are nullable; KizashiReportsResponse_LatLonJsonAdapter leaves either one
     * null when it is absent or null in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class LatLon(
        @Json(name = "lat")
        val lat: Double?,
        @Json(name = "lon")
        val lon: Double?,
    )

    @JsonClass(generateAdapter = true)
    data class ReportsCount(
        @Json(name = "sunny")
        val sunny: Int,
        @Json(name = "cloudy")
        val cloudy: Int,
        @Json(name = "rainy")
        val rainy: Int,
        @Json(name = "snowy")
        val snowy: Int,
    )
}
