package jp.co.weltalin.android.weather.core.common.weather

/** A weather index (umbrella, laundry, UV...) of an area: its values by day. */
data class Index(val type: Type, val forecasts: List<Forecast>) {

    enum class Type { UMBRELLA, ICE_CREAM, LAUNDRY, UV, BEER, COUGH, HEAT_SYNDROME, AIR_CONDITIONER, CLOTHING, SKIN_DRIED }

    /** The index's value on the day that starts at [date] (epoch ms). */
    data class Forecast(val date: Long, val value: String)
}
