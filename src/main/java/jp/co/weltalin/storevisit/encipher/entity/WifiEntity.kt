/*
 * Serializable Wi-Fi reading whose fields all default to empty strings or zero.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
public data class WifiEntity(
    val bssid: String = "",
    val ssid: String = "",
    val frequency: Int = 0,
    val rssi: Int = 0
)
