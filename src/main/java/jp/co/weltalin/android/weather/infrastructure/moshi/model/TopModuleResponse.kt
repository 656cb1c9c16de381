/*
 * Describes the JSON shape of a module list: a nullable top-level "module" array whose entries
 * require area and title, while caption, url, image_url and the nested App object are optional.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopModuleResponse(@Json(name = "module") val moduleList: List<Module>?) {

    @JsonClass(generateAdapter = true)
    data class Module(
        @Json(name = "area") val area: List<String>,
        @Json(name = "title") val title: String,
        @Json(name = "caption") val caption: String?,
        @Json(name = "url") val url: String?,
        @Json(name = "image_url") val imageUrl: String?,
        @Json(name = "app") val app: App?,
    ) {
        /**
         * Holds an optional min/max pair and an integer list, and each of the three may be absent.
         */
        @JsonClass(generateAdapter = true)
        data class App(
            @Json(name = "min") val min: Int?,
            @Json(name = "max") val max: Int?,
            @Json(name = "list") val list: List<Int>?
        )
    }
}
