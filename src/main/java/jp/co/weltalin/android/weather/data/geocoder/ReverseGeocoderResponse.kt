/*
 * Models the JSON body of a reverse-geocoding lookup as nested read-only data classes. A response
 * holds an optional list of features, each feature wraps one property, and a property carries a
 * required country plus an optional list of address elements. The Json annotations map the
 * capitalized JSON keys onto the Kotlin fields. Every class is Serializable with a fixed
 * serialVersionUID.
 */
package jp.co.weltalin.android.weather.data.geocoder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ReverseGeocoderResponse(
    @Json(name = "Feature")
    val feature: List<Feature>?
) : Serializable {
    companion object {
        /**
         * Fixing the UID keeps Java serialization from deriving one from the class shape, so a
         * field change does not on its own change the stream identity.
         */
        private const val serialVersionUID = 1L
    }

    @JsonClass(generateAdapter = true)
    data class Feature(
        @Json(name = "Property")
        val property: Property
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    @JsonClass(generateAdapter = true)
    data class Property(
        @Json(name = "Country")
        val country: Country,
        @Json(name = "AddressElement")
        val addressElement: List<AddressElement>?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    @JsonClass(generateAdapter = true)
    data class Country(
        @Json(name = "Code")
        val code: String
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    /**
     * Name and Kana must be present and non-null, while Level and Code may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class AddressElement(
        @Json(name = "Name")
        val name: String,
        @Json(name = "Kana")
        val kana: String,
        @Json(name = "Level")
        val level: String?,
        @Json(name = "Code")
        val code: String?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
