/*
 * Pairs a BSSID with an RSSI value, without JSON annotations.
 */
package jp.co.weltalin.storevisit.moment.common.entity

data class WifiSetObject(
        val bssid: String,
        val rssi: Int
)
