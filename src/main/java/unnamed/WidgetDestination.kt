package unnamed

/** Where a widget's tap leads, as [jp.co.weltalin.android.weather.app.WidgetIntentDispatcher] reads it from the intent. */
enum class WidgetDestination {
    DETAIL,
    RADAR,
    TYPHOON_RADAR,
    WEUGC_MAP,
    WEUGC_POST,
}
