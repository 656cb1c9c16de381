package jp.co.weltalin.android.weather.feature.widget.manage

/** The kinds of the app's Glance widgets, one per receiver. */
enum class WidgetType {
    FORECAST, RADAR, GRAPH, LIVE, WEUGC,
}
