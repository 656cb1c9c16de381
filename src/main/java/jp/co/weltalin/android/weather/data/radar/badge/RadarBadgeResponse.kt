/*
 * Holds a parsed radar badge payload: an optional module list and an optional library, matched to
 * JSON keys by the names given here.
 */
package jp.co.weltalin.android.weather.data.radar.badge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarBadgeResponse(
    @Json(name = "module") val module: List<Module>?,
    @Json(name = "library") val library: Library?,
) {
    /**
     * All four strings are non-null, so parsing fails if any key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Module(
        @Json(name = "mode") val mode: String,
        @Json(name = "id") val id: String,
        @Json(name = "label") val label: String,
        @Json(name = "color") val color: String,
    )
    @JsonClass(generateAdapter = true)
    data class Library(
        @Json(name = "max") val max: Int?,
        @Json(name = "min") val min: Int?,
        @Json(name = "list") val list: List<Int>?,
    )
}
