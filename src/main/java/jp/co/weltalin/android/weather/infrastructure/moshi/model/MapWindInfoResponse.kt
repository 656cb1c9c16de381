/*
 * Models the wind API response as a list of Feature entries. Each entry holds observation,
 * baseDate and model strings, latitude and longitude bounds with their diffs and point counts, a
 * min and max vector value, and a list of date strings. Both classes are marked for Moshi
 * adapters, and each @Json name equals its property name, so JSON keys match the Kotlin ones.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wind APIのModelクラス
 */
@JsonClass(generateAdapter = true)
internal data class MapWindInfoResponse(@Json(name = "features") val features: List<Feature>) {

    /**
     * All fourteen properties are non-null and have no defaults, so each must be given a value at
     * construction.
     */
    @JsonClass(generateAdapter = true)
    internal data class Feature(@Json(name = "observation") val observation: String,
                                @Json(name = "baseDate") val baseDate: String,
                                @Json(name = "model") val model: String,
                                @Json(name = "minLat") val minLat: Double,
                                @Json(name = "maxLat") val maxLat: Double,
                                @Json(name = "minLon") val minLon: Double,
                                @Json(name = "maxLon") val maxLon: Double,
                                @Json(name = "latDiff") val latDiff: Double,
                                @Json(name = "lonDiff") val lonDiff: Double,
                                @Json(name = "latPoints") val latPoints: Int,
                                @Json(name = "lonPoints") val lonPoints: Int,
                                @Json(name = "minVectorValue") val minVectorValue: Float,
                                @Json(name = "maxVectorValue") val maxVectorValue: Float,
                                @Json(name = "dateList") val dateList: List<String>)
}
