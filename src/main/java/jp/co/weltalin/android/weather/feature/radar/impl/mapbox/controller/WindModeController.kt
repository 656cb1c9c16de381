/*
 * Drives the wind view of a Mapbox radar map, which has two parts: a colored wind-distribution
 * layer and an animated particle layer drawn over it. Both parts appear only while the attached
 * style matches styleUri, the radar mode is WIND and a wind mesh is stored. onStyleChanged
 * attaches or detaches the style, onRadarModeChanged switches the mode, and setWindMesh stores new
 * data. Each of these paths can end in distributionLayer.show(mesh), whose callback hands the mesh
 * to particleLayer.windTimeKey and usually calls refreshParticles. So particles restart only after
 * the distribution layer has taken the mesh. The style, the mode flag, the mesh and styleLoading
 * are shared across these calls.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.getSource
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.distribution.WindDistributionLayer
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.particle.WindParticleLayer
import palette.ColorAppeal
import windmap.WindMesh

internal class WindModeController(view: MapView, mapboxMap: MapboxMap) : ModeController {

    /**
     * Only a style whose styleURI equals this string gets the wind layers; any other style, or
     * null, clears both layers.
     */
    private val styleUri = "mapbox://styles/sample-account/YOUR_STYLE_ID"

    val distributionLayer = WindDistributionLayer()
    val particleLayer = WindParticleLayer(view, mapboxMap)

    /**
     * Set only while the matching style is attached; refreshParticles and setWindMesh do nothing
     * to the layers while it is null.
     */
    private var style: Style? = null

    private var windModeEnabled = false
    private var windMesh: WindMesh? = null
    /**
     * Set from outside this class; while it is true, refreshParticles removes the particles and
     * does not restart them.
     */
    var styleLoading = false

    init {
        // Writes the 31 wind color resources, 00 through 30, into the shared ColorAppeal.Desirable
        // fields, so each new controller overwrites them with colors resolved from its own view's
        // context.
        view.context.run {
            ColorAppeal.Desirable.windDistribution00 = getColor(R.color.wr_wind_distribution_00)
            ColorAppeal.Desirable.windDistribution01 = getColor(R.color.wr_wind_distribution_01)
            ColorAppeal.Desirable.windDistribution02 = getColor(R.color.wr_wind_distribution_02)
            ColorAppeal.Desirable.windDistribution03 = getColor(R.color.wr_wind_distribution_03)
            ColorAppeal.Desirable.windDistribution04 = getColor(R.color.wr_wind_distribution_04)
            ColorAppeal.Desirable.windDistribution05 = getColor(R.color.wr_wind_distribution_05)
            ColorAppeal.Desirable.windDistribution06 = getColor(R.color.wr_wind_distribution_06)
            ColorAppeal.Desirable.windDistribution07 = getColor(R.color.wr_wind_distribution_07)
            ColorAppeal.Desirable.windDistribution08 = getColor(R.color.wr_wind_distribution_08)
            ColorAppeal.Desirable.windDistribution09 = getColor(R.color.wr_wind_distribution_09)
            ColorAppeal.Desirable.windDistribution10 = getColor(R.color.wr_wind_distribution_10)
            ColorAppeal.Desirable.windDistribution11 = getColor(R.color.wr_wind_distribution_11)
            ColorAppeal.Desirable.windDistribution12 = getColor(R.color.wr_wind_distribution_12)
            ColorAppeal.Desirable.windDistribution13 = getColor(R.color.wr_wind_distribution_13)
            ColorAppeal.Desirable.windDistribution14 = getColor(R.color.wr_wind_distribution_14)
            ColorAppeal.Desirable.windDistribution15 = getColor(R.color.wr_wind_distribution_15)
            ColorAppeal.Desirable.windDistribution16 = getColor(R.color.wr_wind_distribution_16)
            ColorAppeal.Desirable.windDistribution17 = getColor(R.color.wr_wind_distribution_17)
            ColorAppeal.Desirable.windDistribution18 = getColor(R.color.wr_wind_distribution_18)
            ColorAppeal.Desirable.windDistribution19 = getColor(R.color.wr_wind_distribution_19)
            ColorAppeal.Desirable.windDistribution20 = getColor(R.color.wr_wind_distribution_20)
            ColorAppeal.Desirable.windDistribution21 = getColor(R.color.wr_wind_distribution_21)
            ColorAppeal.Desirable.windDistribution22 = getColor(R.color.wr_wind_distribution_22)
            ColorAppeal.Desirable.windDistribution23 = getColor(R.color.wr_wind_distribution_23)
            ColorAppeal.Desirable.windDistribution24 = getColor(R.color.wr_wind_distribution_24)
            ColorAppeal.Desirable.windDistribution25 = getColor(R.color.wr_wind_distribution_25)
            ColorAppeal.Desirable.windDistribution26 = getColor(R.color.wr_wind_distribution_26)
            ColorAppeal.Desirable.windDistribution27 = getColor(R.color.wr_wind_distribution_27)
            ColorAppeal.Desirable.windDistribution28 = getColor(R.color.wr_wind_distribution_28)
            ColorAppeal.Desirable.windDistribution29 = getColor(R.color.wr_wind_distribution_29)
            ColorAppeal.Desirable.windDistribution30 = getColor(R.color.wr_wind_distribution_30)
        }
    }

    override fun onStyleChanged(style: Style?) {
        if (style?.styleURI == styleUri) {
            this.style = style

            // Removes the layer and source from the style that was attached before, checking first
            // that each exists, so the old style does not keep them once the new one takes over.
            distributionLayer.style?.run {
                getLayer("WIND_DISTRIBUTION_LAYER")?.run {
                    removeStyleLayer("WIND_DISTRIBUTION_LAYER")
                }
                getSource("WIND_DISTRIBUTION_SOURCE")?.run {
                    removeStyleSource("WIND_DISTRIBUTION_SOURCE")
                }
            }
            distributionLayer.style = style
            // The distribution layer is rebuilt on the new style only when wind mode had already
            // turned it on.
            if (distributionLayer.windEnabled && style != null) {
                distributionLayer.setSourceAndLayerIfAbsent(style)
            }

            if (style == null) {
                particleLayer.removeLayers()
            }
            particleLayer.style = style

            if (!windModeEnabled) return
            // Particles are cleared first; only after the distribution layer shows the mesh does
            // the callback give it to the particle layer and restart the animation.
            windMesh?.let { mesh ->
                particleLayer.removeLayers()
                distributionLayer.show(mesh) {
                    particleLayer.windTimeKey = mesh
                    refreshParticles()
                }
            }
        } else {
            // A style that does not match detaches everything, so neither layer keeps a reference
            // to it.
            this.style = null

            distributionLayer.style?.run {
                getLayer("WIND_DISTRIBUTION_LAYER")?.run {
                    removeStyleLayer("WIND_DISTRIBUTION_LAYER")
                }
                getSource("WIND_DISTRIBUTION_SOURCE")?.run {
                    removeStyleSource("WIND_DISTRIBUTION_SOURCE")
                }
            }
            distributionLayer.style = null

            particleLayer.removeLayers()
            particleLayer.style = null
        }
    }

    override fun onRadarModeChanged(mode: RadarMode) {
        windModeEnabled = mode == RadarMode.WIND
        distributionLayer.windEnabled = windModeEnabled
        // Adds or removes the distribution layer only when a style is attached to it; the
        // windEnabled flag set above still takes effect the next time a style arrives.
        distributionLayer.style?.let { style ->
            if (windModeEnabled) {
                distributionLayer.setSourceAndLayerIfAbsent(style)
            } else {
                distributionLayer.style?.run {
                    getLayer("WIND_DISTRIBUTION_LAYER")?.run {
                        removeStyleLayer("WIND_DISTRIBUTION_LAYER")
                    }
                    getSource("WIND_DISTRIBUTION_SOURCE")?.run {
                        removeStyleSource("WIND_DISTRIBUTION_SOURCE")
                    }
                }
            }
        }
        // This checks the controller's own style field, not the lambda parameter above; without a
        // style or outside WIND mode, the particles are cleared.
        if (windModeEnabled && style != null) {
            windMesh?.let { mesh ->
                particleLayer.removeLayers()
                distributionLayer.show(mesh) {
                    particleLayer.windTimeKey = mesh
                    refreshParticles()
                }
            }
        } else {
            particleLayer.removeLayers()
        }
    }

    /**
     * Always clears the particles first, then restarts them only when wind mode is on, no style
     * load is pending, and the attached style has finished loading; otherwise they stay removed
     * until the next call.
     */
    fun refreshParticles() {
        particleLayer.removeLayers()
        if (!windModeEnabled) return
        if (styleLoading) return
        style?.let { style ->
            if (style.isStyleLoaded) {
                particleLayer.startAnimationIfReady()
            }
        }
    }

    fun setWindMesh(windMesh: WindMesh?) {
        val shouldRebuildParticleLayers: Boolean
        // A null mesh clears the stored data and hides the distribution layer, returning before
        // the mode check, so hiding happens in any mode.
        if (windMesh == null) {
            this.windMesh = null
            particleLayer.windTimeKey = null
            distributionLayer.hideLayer()
            return
        } else {
            // Particles are kept only for the same model and a mesh at most one hour newer
            this.windMesh.let {
                // Example with the same model: old time T and new time T + 30 min keeps the
                // particles; T + 61 min (over 3,600,000 ms) or T - 1 ms rebuilds them, and so does
                // a first mesh or a different model.
                shouldRebuildParticleLayers = it == null ||
                        it.model != windMesh.model ||
                        windMesh.time < it.time ||
                        windMesh.time - it.time > oneHourMillis
            }
            this.windMesh = windMesh
        }

        // The mesh is stored even when it can't be shown yet, so onRadarModeChanged or
        // onStyleChanged can show it later.
        if (!windModeEnabled) return
        if (style == null) return

        val mesh = windMesh
        if (shouldRebuildParticleLayers) {
            particleLayer.removeLayers()
            distributionLayer.show(mesh) {
                particleLayer.windTimeKey = mesh
                refreshParticles()
            }
        } else {
            // Reuse path: only the particle layer's key is updated, and the running animation is
            // not restarted.
            distributionLayer.show(mesh) {
                particleLayer.windTimeKey = mesh
            }
        }
    }

    override fun onDestroy() {
        // Each image manager's onDestroy is posted to its rendering thread before quitSafely, so
        // it runs there before the thread exits; the map is then emptied so no manager is reused.
        distributionLayer.managers.apply {
            values.forEach { imageManager ->
                imageManager.renderingThreadHandler.post(imageManager::onDestroy)
                imageManager.imageCache.cache.evictAll()
                imageManager.renderingThread.quitSafely()
            }
            clear()
        }
        particleLayer.removeLayers()
    }

    companion object {
        private val oneHourMillis = TimeUnit.HOURS.toMillis(1)
    }
}
