package repository

import jp.co.weltalin.android.weather.core.common.weather.Alert

/** The warnings and the heavy-rain risk of an area, by JIS code. */
interface DisasterRepository {
    suspend fun alert(jisCode: String): Result<Alert>
    suspend fun heavyRainRisk(jisCode: String): Result<HeavyRainRisk>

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
