package geo

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

/** Web Mercator: the y of a latitude, 0 at the equator and growing to the south. */
object Projection {
    /** The y of [lat] in a world [worldWidth] wide. */
    fun latitudeToY(lat: Double, worldWidth: Double): Double {
        val rad = lat.coerceIn(-85.0, 85.0) * PI / 180.0
        return -(ln(1.0 / cos(rad) + tan(rad)) / PI) * worldWidth / 2.0
    }

    /** The y of [lat] in 256-pixel tiles at [zoom]. */
    fun project(lat: Double, zoom: Double) = latitudeToY(lat, 256.0 * 2.0.pow(zoom))
}
