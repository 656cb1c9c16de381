/*
 * Moshi model for a radar module response: an optional list of modules. Each module has a required
 * message, an optional url and optional app data. App data holds nullable max and min integers and
 * a nullable integer list. generateAdapter = true makes Moshi use the adapters in this package
 * that are named after each class.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RadarModuleResponse(
        @Json(name = "module")
        val module: List<Module>?
) {
    @JsonClass(generateAdapter = true)
    data class Module(
            @Json(name = "message")
            val message: String,
            @Json(name = "url")
            val url: String?,
            @Json(name = "app")
            val app: App?
    ) {
        @JsonClass(generateAdapter = true)
        data class App(
                @Json(name = "max")
                val max: Int?,
                @Json(name = "min")
                val min: Int?,
                @Json(name = "list")
                val list: List<Int>?
        )
    }
}
