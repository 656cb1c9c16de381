package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.particle

import android.graphics.RectF
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.WindGridTransform
import windmap.WindMesh
import windmap.WindTileSource

/** What the particles move through: the model's [mesh] grid, the wind of [time], where the screen stands. */
internal class WindLayerState(
    val mesh: WindTileSource.ModelProperties,
    var time: WindMesh,
    val transform: WindGridTransform,
    val params: WindParticleParams,
)

/** How fast ([speedFactor] per m/s) and how many particles move, within [area] of the screen. */
internal data class WindParticleParams(val speedFactor: Float, val particleCount: Int, val area: RectF)

/** A particle's stroke width in pixels, and how much of its trail each frame keeps. */
internal data class ParticleConfig(val strokeWidth: Float, val fadeFactor: Float)
