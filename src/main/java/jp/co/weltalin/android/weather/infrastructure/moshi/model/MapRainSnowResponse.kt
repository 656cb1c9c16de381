/*
 * Models a rain-and-snow map response: an observation string plus a required list of timed tile
 * entries, bound to JSON keys through Moshi annotations, with no rainband fields.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapRainSnowResponse(
    @Json(name = "observation") val observation: String,
    @Json(name = "dataList") val dataList: List<Data>
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "time") val time: String,
        @Json(name = "tileset") val tileSet: String,
        @Json(name = "layer") val layer: String
    )
}
