package forecastdomain

/**
 * The forecast of one area: hourly (`hour`), 3-hourly (`hour3`) and daily (`day`) entries, times in
 * epoch milliseconds.
 */
data class Forecast(
    val hour: List<HourlyForecast>,
    val hour3: List<HourlyForecast>,
    val day: List<DailyForecast>,
) {
    data class HourlyForecast(
        val time: Long,
        val weatherCode: Int,
        val weatherLabel: String,
        val temp: Int,
        val precip: String,
        val precipProbability: Int,
        val humidity: Int,
        val windDirection: String,
        val windDirectionCode: Int,
        val windSpeed: Int,
        val snowFall: Int,
        val refTime: Long,
    )

    data class DailyForecast(
        val date: Long,
        val ymd: String,
        val refTime: Long,
        val weatherCode: Int,
        val weatherLabel: String,
        val tempMin: Temperature,
        val tempMinDiff: Temperature,
        val tempMinDiffLowerBound: Temperature,
        val tempMinDiffUpperBound: Temperature,
        val tempMax: Temperature,
        val tempMaxDiff: Temperature,
        val tempMaxDiffLowerBound: Temperature,
        val tempMaxDiffUpperBound: Temperature,
        val precipProbability: PrecipProbability,
        val precipProbabilityDetail: Map<String, Int>,
        val wind: String,
        val wave: String,
        val sunrise: Long?,
        val sunset: Long?,
        val reliability: Reliability,
    ) {
        /** The end of the day: midnight after [date]. */
        val endTime: Long get() = date + 24 * 60 * 60 * 1000L
    }

    data class Temperature(val value: Int?) {
        /** A difference as shown: signed ("+2", "-1", "±0"), "---" when unknown. */
        fun toDisplayString(): String = value?.let { if (it > 0) "+$it" else if (it == 0) "±0" else "$it" } ?: "---"
    }

    sealed class PrecipProbability {
        data class Value(val value: Int) : PrecipProbability()
        object Unknown : PrecipProbability()
    }

    sealed class Reliability {
        data class Value(val value: String) : Reliability()
        object Unknown : Reliability()

        companion object {
            val validValues = listOf("A", "B", "C")
        }
    }

    companion object {
        val EMPTY = Forecast(emptyList(), emptyList(), emptyList())

        /** A day the server gives nothing for: no weather (code 999), temperatures and chance of rain unknown. */
        val EMPTY_DAY = Temperature(null).let {
            DailyForecast(0L, "", 0L, 999, "", it, it, it, it, it, it, it, it, PrecipProbability.Unknown, emptyMap(), "", "", null, null, Reliability.Unknown)
        }
    }
}
