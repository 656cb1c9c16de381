package jp.co.weltalin.android.haas.location.model

/**
 * センサ情報データまとめて格納するデータモデル
 *
 * @property battery_temperature
 * @property pressure
 * @property ts
 * @property bck
 * @property play_service_ver
 * @property package_name
 * @constructor
 */
data class SensorData(
    val battery_temperature: Int?,
    val pressure: Float?,
    val ts: Long,
    val bck: String?,
    val play_service_ver: String?,
    val package_name: String?,
)
