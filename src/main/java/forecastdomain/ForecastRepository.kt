package forecastdomain

/** The forecast of an area by its JIS code. */
interface ForecastRepository {
    suspend fun forecast(jisCode: String): Result<Forecast>
}
