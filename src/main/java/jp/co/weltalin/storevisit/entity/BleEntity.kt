/*
 * Holds one BLE entry; every field defaults to empty or zero.
 */
package jp.co.weltalin.storevisit.entity

data class BleEntity(
    val bssid: String = "",
    val name: String = "",
    val rssi: Int = 0,
    val adv: String = ""
)
