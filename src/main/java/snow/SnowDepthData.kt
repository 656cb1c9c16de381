package snow

/** The snow depth of a point hour by hour, as the snow-depth sheet's graph names it. */
typealias SnowDepthData = jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth
