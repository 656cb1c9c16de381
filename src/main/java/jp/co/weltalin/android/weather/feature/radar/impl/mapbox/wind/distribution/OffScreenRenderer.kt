package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.distribution

import geo.Projection
import kotlin.math.hypot
import kotlin.math.roundToInt
import palette.ColorAppeal
import windmap.WindMesh
import windmap.WindTileSource

/**
 * Draws a model's wind distribution image: each pixel the colour of the wind speed at the nearest grid point, rows
 * spaced as the map's projection spaces them from the north. (Drawn on the CPU; the host has no OpenGL ES driver.)
 */
internal class OffScreenRenderer(
    private val properties: WindTileSource.ModelProperties,
    private val width: Int,
    private val height: Int,
) {
    fun render(mesh: WindMesh): ByteArray {
        val palette = ColorAppeal.Desirable.windDistribution
        val top = Projection.project(properties.latEnd, 1.0)
        val bottom = Projection.project(properties.latStart, 1.0)
        val rows = properties.width
        val image = ByteArray(width * height * 4)
        for (y in 0 until height) {
            val lat = latitudeOf(top + (bottom - top) * (y + 0.5) / height)
            val row = ((properties.latEnd - lat) / properties.delta).roundToInt().coerceIn(0, rows - 1)
            for (x in 0 until width) {
                val point = row * properties.height + x
                val color = palette[hypot(mesh.u[point], mesh.v[point]).toInt().coerceIn(0, palette.size - 1)]
                val offset = (y * width + x) * 4
                image[offset] = (color shr 16).toByte()
                image[offset + 1] = (color shr 8).toByte()
                image[offset + 2] = color.toByte()
                image[offset + 3] = (color ushr 24).toByte()
            }
        }
        return image
    }

    /** The latitude of a y of [Projection.project] at zoom 1. */
    private fun latitudeOf(y: Double) = Math.toDegrees(kotlin.math.atan(kotlin.math.sinh(-y / 256.0 * Math.PI)))
}
