package jp.co.weltalin.android.haas.location.data.database

/**
 * One sensor event (battery temperature or pressure) waiting to be sent.
 */
data class SensorEventTable(
    val id: Int = 0,
    val batteryTemperature: Int? = null,
    val pressure: Float? = null,
    val timestamp: Long,
    val playServiceVer: String? = null,
    val status: Int = SensorEventSendStatus.NOT_SENT.value,
) {
    enum class SensorEventSendStatus(val value: Int) {
        NOT_SENT(0),
        SEND_COMPLETE(1),
    }
}
