package unnamed

import jp.co.weltalin.android.weather.type1.R

/** Weather code (e.g. 101, 300, 850) to its icon: the hundreds digit gives the main weather. */
object WeatherIconConversionTable {
    fun resolveIcon(code: Int, fallback: Int, @Suppress("UNUSED_PARAMETER") night: Boolean): Int = when (code / 100) {
        1 -> R.drawable.ic_weather_sunny
        2 -> R.drawable.ic_weather_cloudy
        3, 5 -> R.drawable.ic_weather_rain
        4, 6 -> R.drawable.ic_weather_snow
        7, 8 -> R.drawable.ic_weather_storm
        else -> fallback
    }
}
