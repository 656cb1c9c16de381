/*
 * Thunder radar map payload, holding an observation string and a list of time, tileset and layer
 * entries bound through the JSON names shown.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Radar Map Response Of Thunder
 */
@JsonClass(generateAdapter = true)
data class MapThunderResponse(
    @Json(name = "observation") val observation: String,
    @Json(name = "dataList") val dataList: List<Data>,
) {
    /**
     * All three fields are non-null strings; the property tileSet is read from the JSON key
     * "tileset".
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "time") val time: String,
        @Json(name = "tileset") val tileSet: String,
        @Json(name = "layer") val layer: String
    )
}
