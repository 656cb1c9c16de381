/*
 * Holds one Wi-Fi scan reading, with empty or zero defaults.
 */
package jp.co.weltalin.storevisit.entity

data class WifiEntity(
        val bssid: String = "",
        val ssid: String = "",
        val frequency: Int = 0,
        val rssi: Int = 0
)
