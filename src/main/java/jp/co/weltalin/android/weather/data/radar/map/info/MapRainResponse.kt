/*
 * Holds decoded rain map information: an observation string, a list of per-time entries each
 * naming a tileset and layer, and an optional top-level rainband status. JSON keys map to
 * properties through @Json names, such as tileset to tileSet.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapRainResponse(
    @Json(name = "observation") val observation: String,
    @Json(name = "dataList") val dataList: List<Data>,
    @Json(name = "rainband") val rainband: Rainband?,
) {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "time") val time: String,
        @Json(name = "tileset") val tileSet: String,
        @Json(name = "layer") val layer: String,
        @Json(name = "rainband") val rainband: DataRainband?,
    )

    @JsonClass(generateAdapter = true)
    data class DataRainband(
        @Json(name = "featureId") val featureId: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Rainband(
        @Json(name = "observation") val observation: String,
        @Json(name = "present") val present: Boolean,
    )
}
