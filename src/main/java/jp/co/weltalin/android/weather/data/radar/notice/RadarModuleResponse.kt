/*
 * Models a JSON body holding an optional list of modules, each with a required message, an
 * optional url and optional app values of max, min and an integer list. Moshi code generation
 * supplies the adapters, and Serializable lets instances travel through Java serialization.
 */
package jp.co.weltalin.android.weather.data.radar.notice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RadarModuleResponse(
    @Json(name = "module") val module: List<Module>?
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps serialized instances readable while the fields stay the same.
         */
        private const val serialVersionUID: Long = 1L
    }

    @JsonClass(generateAdapter = true)
    data class Module(
        @Json(name = "message") val message: String,
        @Json(name = "url") val url: String?,
        @Json(name = "app") val app: App?
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 1L
        }

        @JsonClass(generateAdapter = true)
        data class App(
            @Json(name = "max") val max: Int?,
            @Json(name = "min") val min: Int?,
            @Json(name = "list") val list: List<Int>?,
        ) : Serializable {
            companion object {
                private const val serialVersionUID: Long = 1L
            }
        }
    }
}
