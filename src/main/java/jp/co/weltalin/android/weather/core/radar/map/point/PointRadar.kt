package jp.co.weltalin.android.weather.core.radar.map.point

/** The rain of one point from the radar, under the name the rain view model gives it. */
typealias PointRadar = domain.ForecastTimeline
