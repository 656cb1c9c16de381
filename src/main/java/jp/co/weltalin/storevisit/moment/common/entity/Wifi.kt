/*
 * One scanned Wi-Fi access point with SSID, BSSID, RSSI and frequency, mapped to capitalized JSON
 * keys for Jackson and Moshi.
 */
package jp.co.weltalin.storevisit.moment.common.entity

import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.Json

data class Wifi(
        @JsonProperty("SSID")
        @Json(name = "SSID")
        val ssid: String,
        @JsonProperty("BSSID")
        @Json(name = "BSSID")
        val bssid: String,
        @JsonProperty("RSSI")
        @Json(name = "RSSI")
        val rssi: Int,
        @JsonProperty("Frequency")
        @Json(name = "Frequency")
        val frequency: Int
)
