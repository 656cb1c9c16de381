/*
 * Carries two required, non-null strings, observation and tileset, parsed from a JSON object by
 * Moshi.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapSnowCoverResponse(
    @Json(name = "observation") val observation: String,
    @Json(name = "tileset") val tileset: String
)
