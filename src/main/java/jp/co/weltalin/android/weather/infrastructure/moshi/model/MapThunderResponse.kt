/*
 * Models a thunder map response: an observation string plus a list of Data entries, each naming a
 * time, a tileset and a layer.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapThunderResponse(
        @Json(name = "observation")
        val observation: String,
        @Json(name = "dataList")
        val dataList: List<Data>
) {
    /**
     * The JSON key tileset maps to the tileSet property.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
            @Json(name = "time")
            val time: String,
            @Json(name = "tileset")
            val tileSet: String,
            @Json(name = "layer")
            val layer: String
    )
}
