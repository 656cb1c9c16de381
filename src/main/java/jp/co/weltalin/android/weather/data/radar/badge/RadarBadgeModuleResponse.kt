/*
 * Moshi model of a radar badge response: an optional module list whose entries each carry mode,
 * id, label and color strings, with generated adapters requested.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarBadgeModuleResponse(
    @Json(name = "module") val module: List<Module>?
) {
    @JsonClass(generateAdapter = true)
    data class Module(
        @Json(name = "mode") val mode: String,
        @Json(name = "id") val id: String,
        @Json(name = "label") val label: String,
        @Json(name = "color") val color: String,
    )
}
