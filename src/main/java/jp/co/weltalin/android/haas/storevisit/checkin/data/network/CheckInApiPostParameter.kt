/*
 * Request body for creating a check-in, which Moshi serializes using the capitalized keys named in
 * each @Json annotation. The top level nests device details, floor and position options, and a
 * sensor snapshot. That snapshot holds one GPS fix, a pressure reading and a list of Wi-Fi scan
 * entries.
 */
package jp.co.weltalin.android.haas.storevisit.checkin.data.network

import com.squareup.moshi.Json

data class CheckInApiPostParameter(
    @Json(name = "UUID")
    val uuid: String,
    @Json(name = "GID")
    val gid: String,
    @Json(name = "Device")
    val device: Device,
    @Json(name = "Option")
    val option: Option,
    @Json(name = "TS")
    val timestamp: Long,
    @Json(name = "Sensor")
    val sensor: Sensor,
    @Json(name = "Cassette")
    val cassette: String
) {
    data class Device(
        @Json(name = "Name")
        val name: String,
        @Json(name = "Version")
        val version: Int
    )

    data class Option(
        @Json(name = "Floor")
        val floor: Int,
        @Json(name = "Position")
        val position: Int
    )

    data class Sensor(
        @Json(name = "GPS")
        val gps: GPS,
        @Json(name = "Pressure")
        val pressure: Float,
        @Json(name = "Wifi")
        val wifi: List<Wifi>
    ) {
        /**
         * The Kotlin property lng is written under the JSON key Lon, not Lng.
         */
        data class GPS(
            @Json(name = "Lat")
            val lat: Double,
            @Json(name = "Lon")
            val lng: Double,
            @Json(name = "Accuracy")
            val accuracy: Float,
            @Json(name = "Altitude")
            val altitude: Double
        )

        /**
         * Each entry describes one scanned access point, and an empty scan still serializes as an
         * empty array.
         */
        data class Wifi(
            @Json(name = "SSID")
            val ssid: String,
            @Json(name = "BSSID")
            val bssid: String,
            @Json(name = "RSSI")
            val rssi: Int,
            @Json(name = "Frequency")
            val frequency: Int
        )
    }
}
