/*
 * Declares the Moshi-mapped shape of a wind map info response: a list of features, each with three
 * strings, a latitude/longitude box with steps and point counts, a vector value range and a list
 * of date strings. Every property is non-null and has no default, so a missing or null key fails
 * decoding.
 */
package jp.co.weltalin.android.weather.data.radar.map.wind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses the generated MapWindInfoResponseJsonAdapter instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class MapWindInfoResponse(
    @Json(name = "features")
    val features: List<Feature>
) {
    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "observation")
        val observation: String,
        @Json(name = "baseDate")
        val baseDate: String,
        @Json(name = "model")
        val model: String,
        @Json(name = "minLat")
        val minLat: Double,
        @Json(name = "maxLat")
        val maxLat: Double,
        @Json(name = "minLon")
        val minLon: Double,
        @Json(name = "maxLon")
        val maxLon: Double,
        @Json(name = "latDiff")
        val latDiff: Double,
        @Json(name = "lonDiff")
        val lonDiff: Double,
        @Json(name = "latPoints")
        val latPoints: Int,
        @Json(name = "lonPoints")
        val lonPoints: Int,
        @Json(name = "minVectorValue")
        val minVectorValue: Float,
        @Json(name = "maxVectorValue")
        val maxVectorValue: Float,
        @Json(name = "dateList")
        val dateList: List<String>
    )
}
