package repository

import jp.co.weltalin.android.weather.core.common.weather.Index

/** The latest AMeDAS observation and the weather indices of an area, by JIS code. */
interface WeatherRepository {
    suspend fun fetchAmedas(jisCode: String): Result<AmedasData>
    suspend fun fetchIndex(jisCode: String): Result<List<Index>>

    /** The same as [fetchIndex], as the main screen's index module calls it. */
    suspend fun getIndexes(jisCode: String): Result<List<Index>> = fetchIndex(jisCode)
}

/** An observation: temperature (°C), relative humidity (%) and wind speed (m/s), each null when not observed. */
data class AmedasData(val temperature: Float?, val humidity: Float?, val windSpeed: Float?)
