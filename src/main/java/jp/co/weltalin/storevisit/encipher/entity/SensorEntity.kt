/*
 * Serializable sensor snapshot; fields absent from decoded input become empty Wi-Fi and BLE lists,
 * zero pressure and activity, and null GPS.
 */
package jp.co.weltalin.storevisit.encipher.entity

import kotlinx.serialization.Serializable

@Serializable
data class SensorEntity(
    val wifi: List<WifiEntity> = listOf(),
    val ble: List<BleEntity> = listOf(),
    val pressure: Double = 0.0,
    val gps: GpsEntity? = null,
    val activity: Int = 0,
)
