/*
 * Models a rain map response for Moshi: a required observation string, a required list of timed
 * tile entries and an optional top-level rainband block. Each entry may also carry its own
 * optional rainband reference.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapRainResponse(
    @Json(name = "observation") val observation: String,
    @Json(name = "dataList") val dataList: List<Data>,
    @Json(name = "rainband") val rainband: Rainband?
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "time") val time: String,
        @Json(name = "tileset") val tileSet: String,
        @Json(name = "layer") val layer: String,
        @Json(name = "rainband") val rainband: DataRainband?
    )

    @JsonClass(generateAdapter = true)
    data class DataRainband(
        @Json(name = "featureId") val featureId: String?
    )

    @JsonClass(generateAdapter = true)
    data class Rainband(
        @Json(name = "observation") val observation: String,
        @Json(name = "present") val present: Boolean
    )
}
