package jp.co.weltalin.android.weather.core.radar.weugc

/** The theme a report answers: the weather. */
enum class WeugcThemeId(val id: String) {
    WEATHER("1"),
}
