package jp.co.weltalin.android.weather.core.radar

/**
 * 雨雲レーダー画面の表示モード
 */
enum class RadarMode {
    RAIN,
    RAIN_SNOW,
    SNOW_COVER,
    SNOW_DEPTH,
    LIGHTNING,
    TYPHOON,
    WIND,
    WEUGC,
    QUAKE,
    TSUNAMI;

    companion object {
        /** The mode of that name; an unknown or missing name gives RAIN. */
        @JvmStatic
        fun fromName(name: String?): RadarMode = entries.firstOrNull { it.name == name } ?: RAIN
    }
}
