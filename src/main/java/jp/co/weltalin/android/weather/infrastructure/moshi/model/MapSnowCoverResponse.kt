/*
 * Holds a snow cover response's observation and tileset strings, both taken from same-named JSON
 * keys.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapSnowCoverResponse(
        @Json(name = "observation")
        val observation: String,
        @Json(name = "tileset")
        val tileset: String
)
