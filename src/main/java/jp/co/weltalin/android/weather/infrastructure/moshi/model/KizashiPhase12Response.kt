/*
 * Models a JSON body whose optional "items" array holds objects with required "area" and "title"
 * strings and an optional integer "pos".
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KizashiPhase12Response(
    @Json(name = "items") val items: List<Item>?
) {
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "area") val area: String,
        @Json(name = "title") val title: String,
        @Json(name = "pos") val pos: Int?
    )
}
