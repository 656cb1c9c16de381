package jp.co.weltalin.storevisit.moment.common.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.Json

/**
 * A point's location fix; JSON keys as the other entities write them.
 */
data class Gps(
        @JsonProperty("Lat")
        @Json(name = "Lat")
        val lat: Double,
        @JsonProperty("Lon")
        @Json(name = "Lon")
        val lon: Double,
        @JsonProperty("Accuracy")
        @Json(name = "Accuracy")
        val accuracy: Double,
        @JsonProperty("Altitude")
        @Json(name = "Altitude")
        val altitude: Double
)

/**
 * A Bluetooth beacon seen at a point.
 */
data class Ble(
        @JsonProperty("Address")
        @Json(name = "Address")
        val address: String,
        @JsonProperty("Name")
        @Json(name = "Name")
        val name: String,
        @JsonProperty("RSSI")
        @Json(name = "RSSI")
        val rssi: Int
)
