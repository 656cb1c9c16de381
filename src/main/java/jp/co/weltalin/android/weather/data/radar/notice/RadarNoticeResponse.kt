/*
 * Data model for the radar notice JSON: an optional list of notices, each with a required message
 * plus optional url, library limits (max, min, list of ints) and app ids.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarNoticeResponse(
    @Json(name = "notice") val notice: List<Notice>?,
) {
    /**
     * message is the one non-null property of Notice.
     */
    @JsonClass(generateAdapter = true)
    data class Notice(
        @Json(name = "message") val message: String,
        @Json(name = "url") val url: String?,
        @Json(name = "library") val library: Library?,
        @Json(name = "app") val app: App?,
    )

    @JsonClass(generateAdapter = true)
    data class Library(
        @Json(name = "max") val max: Int?,
        @Json(name = "min") val min: Int?,
        @Json(name = "list") val list: List<Int>?,
    )

    @JsonClass(generateAdapter = true)
    data class App(
        @Json(name = "ids") val ids: List<String>?,
    )
}
