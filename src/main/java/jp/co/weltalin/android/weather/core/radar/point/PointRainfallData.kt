package jp.co.weltalin.android.weather.core.radar.point

/** The radar's rain status of a point, as the main screen reads it. */
typealias PointRainfallData = domain.RainFallStatus
