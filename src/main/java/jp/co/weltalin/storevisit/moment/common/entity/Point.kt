/*
 * One timestamped sensor reading with activity, pressure, optional GPS, and Wi-Fi and BLE lists.
 * Jackson and Moshi both map it to the same capitalized JSON keys.
 */
package jp.co.weltalin.storevisit.moment.common.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.Json

/**
 * Only gps and wifi are var, so reassigning them changes the equals and hashCode results.
 */
data class Point(
        @JsonProperty("UUID")
        @Json(name = "UUID")
        override val uuid: String,
        @JsonProperty("Time")
        @Json(name = "Time")
        override val time: Long,
        @JsonProperty("Activity")
        @Json(name = "Activity")
        override val activity: String,
        @JsonProperty("Pressure")
        @Json(name = "Pressure")
        override val pressure: Double,
        @JsonProperty("Gps")
        @Json(name = "Gps")
        override var gps: Gps?,
        @JsonProperty("Wifi")
        @Json(name = "Wifi")
        override var wifi: List<Wifi>,
        @JsonProperty("Ble")
        @Json(name = "Ble")
        override val ble: List<Ble>
) : PointInterface
