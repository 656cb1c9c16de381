/*
 * Holds one sensor snapshot: Wi-Fi and BLE lists, pressure, optional GPS and an integer activity.
 */
package jp.co.weltalin.storevisit.entity

data class SensorEntity(
    val wifi: List<WifiEntity> = emptyList(),
    val ble: List<BleEntity> = emptyList(),
    val pressure: Double = 0.0,
    val gps: GpsEntity? = null,
    val activity: Int = 0
)
