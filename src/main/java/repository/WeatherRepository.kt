package repository

import jp.co.weltalin.android.weather.core.common.weather.Index

/** The latest AMeDAS observation and the weather indices of an area, by JIS code. */
interface WeatherRepository {
    suspend fun fetchAmedas(jisCode: String): Result<AmedasData>
    suspend fun fetchAmedasHourly(jisCode: String): Result<q8.AmedasHourlyResult>
    suspend fun fetchIndex(jisCode: String): Result<List<Index>>
}

/** An observation: temperature (°C), relative humidity (%), wind speed (m/s), pressure (hPa), the hour's precipitation (mm) and sunshine (minutes), wind direction, each null when not observed; and its time. */
data class AmedasData(
    val temperature: Float?, val humidity: Float?, val windSpeed: Float?,
    val pressure: Float? = null, val precipitation: Float? = null, val sunshine: Float? = null, val windDirection: String? = null, val time: String? = null,
)
