package jp.co.weltalin.android.weather.core.radar.map.wind

/** The wind at one point over the wind map's times; [baseIndex] is the entry of the current time. */
data class PointWind(val baseIndex: Int, val weatherList: List<WindForecast>) {

    enum class StatusType { OBSERVATION, FORECAST }

    data class WindForecast(
        val statusType: StatusType,
        val time: Long,
        val windSpeed: Float,
        val scaledWindSpeed: Float,
        val formattedWindSpeed: String,
        val windDirection: Float,
        val scaledWindDirection: String,
        val npModel: String,
    )

    companion object {
        val EMPTY = PointWind(0, emptyList())
    }
}
