package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Typhoon API responseのModelクラス
 */
@JsonClass(generateAdapter = true)
internal data class MapTyphoonResponse(
        @Json(name = "typhoonFlag") val typhoonFlag: Int,
        @Json(name = "observation") val observation: String,
        @Json(name = "tileSet") val tileSet: String,
        @Json(name = "entireBoundingBox5Days") val entireBoundingBox5Days: String
)
