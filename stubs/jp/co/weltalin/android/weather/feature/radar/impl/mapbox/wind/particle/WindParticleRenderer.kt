/*
 * Stand-in for the app's OpenGL ES renderer of the wind particles (a Mapbox custom layer): the host has no GL driver
 * and the map stand-in draws nothing, so it keeps what it is given and draws nothing.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.particle

import com.mapbox.maps.CustomLayerHost
import com.mapbox.maps.CustomLayerRenderParameters

internal class WindParticleRenderer(
    val width: Int,
    val height: Int,
    val state: WindLayerState,
    val config: ParticleConfig,
    val onFrame: () -> Unit,
) : CustomLayerHost {
    override fun initialize() {}
    override fun render(parameters: CustomLayerRenderParameters) {}
    override fun contextLost() {}
    override fun deinitialize() {}
}
