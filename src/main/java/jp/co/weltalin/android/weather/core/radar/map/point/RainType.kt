package jp.co.weltalin.android.weather.core.radar.map.point

/** What falls in a radar time slot. */
enum class RainType { RAIN, RAIN_OR_SNOW, SNOW, UNKNOWN }
