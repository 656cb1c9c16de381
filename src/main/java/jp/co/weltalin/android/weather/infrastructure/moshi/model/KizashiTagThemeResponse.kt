/*
 * Declares the shapes Moshi maps a theme payload onto. The response holds an optional list of
 * Theme, and each Theme has a required tag and a required children list of Child, plus an optional
 * range and App.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up an adapter class named after the type with a
 * JsonAdapter suffix, here KizashiTagThemeResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
internal data class KizashiTagThemeResponse(
    @Json(name = "theme") val theme: List<Theme>?,
) {
    @JsonClass(generateAdapter = true)
    data class Theme(
        @Json(name = "tag") val tag: String,
        @Json(name = "range") val range: String?,
        @Json(name = "children") val children: List<Child>,
        @Json(name = "app") val app: App?,
    )

    /**
     * Only tag and color are non-nullable here; priority, poiIcon and cardIcon may be absent or
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class Child(
        @Json(name = "tag") val tag: String,
        @Json(name = "color") val color: String,
        @Json(name = "priority") val priority: Int?,
        @Json(name = "poiIcon") val poiIcon: String?,
        @Json(name = "cardIcon") val cardIcon: String?,
    )

    @JsonClass(generateAdapter = true)
    data class App(
        @Json(name = "max") val max: Int?,
        @Json(name = "min") val min: Int?,
        @Json(name = "list") val list: List<Int>?,
    )
}
