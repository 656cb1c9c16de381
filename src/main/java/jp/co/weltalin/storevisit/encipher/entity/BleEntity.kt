/*
 * Serializable bssid, name, rssi and adv record; absent keys decode to empty or zero.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class BleEntity(
    val bssid: String = "",
    val name: String = "",
    val rssi: Int = 0,
    val adv: String = ""
)
