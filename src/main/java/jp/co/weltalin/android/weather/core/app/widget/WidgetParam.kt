package jp.co.weltalin.android.weather.core.app.widget

/** A home-screen widget's settings: what it shows ([type]), how ([design]) and for which area ("current": where the device is). */
data class WidgetParam(
    val id: Int,
    val type: Type,
    val design: Design,
    val areaId: String,
) {
    /** The stored [value]s follow the widget database's migration to version 2. */
    enum class Type(val value: Int) { FORECAST_1DAY(0), FORECAST_2DAYS(1), FORECAST_4DAYS(2), RAIN_RADAR(3), TEMPERATURE_GRAPH(4) }

    /** The rain radar and temperature graph take only [BLACK] and [WHITE]. */
    enum class Design(val value: Int) { BLACK(0), WHITE(1), TRANSPARENT_BLACK(2), TRANSPARENT_WHITE(3), FLAT_BLACK(4), FLAT_WHITE(5) }
}
