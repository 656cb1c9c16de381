/*
 * Models a JSON object with an optional "module" array whose entries each need four strings; an
 * absent or null array gives a module of null, not an empty list.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarBadgeModuleResponse(
    @Json(name = "module")
    val module: List<Module>?
) {
    @JsonClass(generateAdapter = true)
    data class Module(
        @Json(name = "mode")
        val mode: String,
        @Json(name = "id")
        val id: String,
        @Json(name = "label")
        val label: String,
        @Json(name = "color")
        val color: String,
    )
}
