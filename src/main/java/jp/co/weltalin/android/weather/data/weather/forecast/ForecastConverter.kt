package jp.co.weltalin.android.weather.data.weather.forecast

import datetime.DateParser
import forecastdomain.Forecast
import java.util.Calendar
import java.util.TimeZone

/** How ForecastRepositoryImpl turns the API's answer into [Forecast]. */
internal object ForecastConverter {

    /** Labels the app shows instead of the API's telop, by weather code; the API's own where none. */
    val telops: Map<Int, String> = emptyMap()

    fun toHourly(hour: ForecastResponse.Hour) = Forecast.HourlyForecast(
        time = DateParser.parse(hour.time),
        weatherCode = hour.weather.code,
        weatherLabel = telops.getOrDefault(hour.weather.code, hour.weather.telop),
        temp = hour.temp,
        precip = hour.precip.value,
        precipProbability = hour.probPrecip,
        humidity = hour.humidity,
        windDirection = hour.windDirection.name,
        windDirectionCode = hour.windDirection.code,
        windSpeed = hour.windSpeed.value,
        snowFall = hour.snowFall,
        refTime = DateParser.parse(hour.refTime),
    )

    fun toSunTime(time: String?): Long? = DateParser.parseOrNull(time)

    /** Each day's [Forecast.DailyForecast.date] becomes the start of its ymd in [timeZone]. */
    fun localize(forecast: Forecast, timeZone: TimeZone): Forecast = forecast.copy(
        day = forecast.day.map { d ->
            val (y, m, dd) = d.ymd.split('-').map(String::toInt)
            val calendar = Calendar.getInstance(timeZone).apply { clear(); set(y, m - 1, dd) }
            d.copy(date = calendar.timeInMillis)
        }
    )
}
