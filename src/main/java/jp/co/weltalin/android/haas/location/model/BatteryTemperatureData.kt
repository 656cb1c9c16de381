package jp.co.weltalin.android.haas.location.model

/**
* BatteryTemperatureのセンサデータを格納するModel
 *
 * @property battery_temperature 摂氏
 * @constructor
 */
data class BatteryTemperatureData(
    var battery_temperature: Int,
)
