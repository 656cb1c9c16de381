package forecast

import forecastdomain.Forecast

/** The daily forecast a forecast widget shows: each day's weather, high, low and chance of rain ("---" where the server gives none). */
data class ForecastData(val days: List<Day>) {
    data class Day(
        val time: Long,
        val code: Int,
        val icon: String,
        val high: String,
        val low: String,
        val precipitation: String,
        val referenceTime: Long,
    )

    companion object {
        fun from(forecast: Forecast) = ForecastData(forecast.day.map {
            Day(
                time = it.date,
                code = it.weatherCode,
                icon = it.weatherLabel,
                high = it.tempMax.value?.toString() ?: "---",
                low = it.tempMin.value?.toString() ?: "---",
                precipitation = (it.precipProbability as? Forecast.PrecipProbability.Value)?.value?.toString() ?: "---",
                referenceTime = it.refTime,
            )
        })
    }
}
