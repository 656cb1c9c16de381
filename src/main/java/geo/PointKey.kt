package geo

import java.util.Locale

/** The key of a point as the point APIs round it: "lon,lat" with three decimals. */
object PointKey {
    fun encode(latitude: Double, longitude: Double): String = String.format(Locale.JAPAN, "%.3f,%.3f", longitude, latitude)
}
