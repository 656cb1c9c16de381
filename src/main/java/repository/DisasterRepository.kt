package repository

import jp.co.weltalin.android.weather.core.common.weather.Alert
import unnamed.DailyWeatherDetail
import unnamed.TsunamiDetail

/** The warnings and the heavy-rain risk of an area, by JIS code; the latest earthquake and the tsunami warnings. */
interface DisasterRepository {
    suspend fun alert(jisCode: String): Result<Alert>
    suspend fun heavyRainRisk(jisCode: String): Result<HeavyRainRisk>

    /** The latest earthquake of intensity 3 or more in the last day, or null when there is none. */
    suspend fun earthquake(): Result<Earthquake?>

    /** Every earthquake of the answer [earthquake] reads, with its epicentre and intensities, for the radar. */
    suspend fun earthquakeDetails(): Result<List<DailyWeatherDetail>>

    /** The latest tsunami report, its alert type NONE when no warning is in force. */
    suspend fun tsunami(): Result<Tsunami>

    /** The latest tsunami report as the radar draws it: its earthquakes, forecast areas by level and observation points. */
    suspend fun tsunamiDetail(): Result<TsunamiDetail>

    /** The same as [alert], as the main screen calls it. */
    suspend fun getAlert(jisCode: String): Result<Alert> = alert(jisCode)

    /** The same as [heavyRainRisk], as the main screen calls it. */
    suspend fun getHeavyRainRisk(jisCode: String): Result<HeavyRainRisk> = heavyRainRisk(jisCode)
}

/** The highest risk level of heavy rain (landslide or flood), each kind's level, and the texts of the highest. */
data class HeavyRainRisk(
    val mapPageUrl: String,
    val level: Int,
    val doshaLevel: Int,
    val floodLevel: Int,
    val timestamp: Long,
    val description: String,
    val comment: String,
)

/** An earthquake: when it happened, its maximum seismic intensity ("4", "5-"...) and its event code. */
data class Earthquake(val eventCode: String, val time: Long, val maxSeismicIntensity: String)

/** The tsunami warnings in force: the highest kind and when it was announced. */
data class Tsunami(val postedAt: Long, val alertType: AlertType) {
    enum class AlertType { HUGE_WARNING, WARNING, ADVISORY, NONE }
}
