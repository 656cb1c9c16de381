/*
 * Models the radar status JSON: a top-level object holding a list of modes, each with optional
 * library bounds and list, rain-snow and snow-depth start and end strings, and a wind show flag.
 * Every property is nullable, so a key absent from the input yields null instead of an error.
 */
package jp.co.weltalin.android.weather.data.radar.status

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarStatusResponse(
    @Json(name = "mode")
    val mode: List<Mode>?
) {
    @JsonClass(generateAdapter = true)
    data class Mode(
        @Json(name = "library")
        val library: Library?,
        @Json(name = "rainsnow")
        val rainSnow: ModeDuration?,
        @Json(name = "snowdepth")
        val snowDepth: ModeDuration?,
        @Json(name = "wind")
        val wind: ModeStatus?
    )

    @JsonClass(generateAdapter = true)
    data class Library(
        @Json(name = "min")
        val min: Int?,
        @Json(name = "max")
        val max: Int?,
        @Json(name = "list")
        val list: List<Int>?
    )

    /**
     * Used for both rainsnow and snowdepth; start and end are kept as raw strings, not parsed into
     * times.
     */
    @JsonClass(generateAdapter = true)
    data class ModeDuration(
        @Json(name = "start")
        val start: String?,
        @Json(name = "end")
        val end: String?
    )

    @JsonClass(generateAdapter = true)
    data class ModeStatus(
        @Json(name = "show")
        val show: Boolean?
    )
}
