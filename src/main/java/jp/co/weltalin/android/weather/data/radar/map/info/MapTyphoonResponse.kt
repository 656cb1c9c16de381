/*
 * Holds the typhoon map info payload: one integer flag and three strings, all required and
 * non-null, mapped to JSON keys of the same names.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapTyphoonResponse(
    @Json(name = "typhoonFlag")
    val typhoonFlag: Int,
    @Json(name = "observation")
    val observation: String,
    @Json(name = "tileSet")
    val tileSet: String,
    @Json(name = "entireBoundingBox5Days")
    val entireBoundingBox5Days: String,
)
