/*
 * Models the parsed JSON config: an optional app block of min, max and a list of nullable
 * integers, plus an optional module list. Each module needs all three string fields.
 */
package jp.co.weltalin.android.weather.data.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OmotenashiIconResponse(
    @Json(name = "app") val app: App?,
    @Json(name = "module") val module: List<Module>?,
) {
    @JsonClass(generateAdapter = true)
    internal data class App(
        @Json(name = "min") val min: Int?,
        @Json(name = "max") val max: Int?,
        @Json(name = "list") val list: List<Int?>?,
    )

    /**
     * Fields here are non-null, so its adapter rejects entries with a missing or null date,
     * position or icon.
     */
    @JsonClass(generateAdapter = true)
    internal data class Module(
        @Json(name = "date") val date: String,
        @Json(name = "position") val position: String,
        @Json(name = "icon") val icon: String,
    )
}
