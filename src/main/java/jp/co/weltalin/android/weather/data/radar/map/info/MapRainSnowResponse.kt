/*
 * Holds decoded rain and snow map information: an observation string and a list of entries giving
 * time, tileset and layer, with no rainband data.
 */
package jp.co.weltalin.android.weather.data.radar.map.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapRainSnowResponse(
    @Json(name = "observation") val observation: String,
    @Json(name = "dataList") val dataList: List<Data>,
) {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "time") val time: String,
        @Json(name = "tileset") val tileSet: String,
        @Json(name = "layer") val layer: String,
    )
}
