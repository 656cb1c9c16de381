/*
 * Holds one pressure, accelerometer and magnetic reading, and formats them as three labelled lines
 * for display.
 */
package jp.co.weltalin.android.haas.storevisit.common.model

data class SerializeSensorData(
    var press: Float,
    var accelerometer: Vector3,
    var magnetic: Vector3
) {
    fun toStringList(): ArrayList<String> = arrayListOf(
        "気圧: $press",
        "傾き: $accelerometer",
        "磁気: $magnetic"
    )
}
