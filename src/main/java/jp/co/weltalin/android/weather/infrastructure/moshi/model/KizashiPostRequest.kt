/*
 * Holds the body sent when posting, with one property per JSON key under the same name, for its
 * generated adapter to read and write.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * When omitted, type falls back to 1, device to 4, and lat and lon to null.
 */
@JsonClass(generateAdapter = true)
data class KizashiPostRequest(
    @Json(name = "type")
    val type: Int = 1,
    @Json(name = "value")
    val value: Int,
    @Json(name = "comment")
    val comment: String,
    @Json(name = "lat")
    val lat: Double? = null,
    @Json(name = "lon")
    val lon: Double? = null,
    @Json(name = "jis")
    val jis: String,
    @Json(name = "tags")
    val tags: List<String>,
    @Json(name = "device")
    val device: Int = 4,
    @Json(name = "csrf")
    val csrf: String,
)
