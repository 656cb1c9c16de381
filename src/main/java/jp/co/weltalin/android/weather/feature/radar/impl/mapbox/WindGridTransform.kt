package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

/** Where the screen stands in the Mercator world: its left [x] and top [y] in a world [worldWidth] pixels wide. */
data class WindGridTransform(val x: Double, val y: Double, val worldWidth: Double)
