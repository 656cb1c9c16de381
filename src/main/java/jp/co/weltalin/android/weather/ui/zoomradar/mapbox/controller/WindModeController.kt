/*
 * Drives the wind overlay on a Mapbox map, where a WindDistributionLayer draws a wind mesh and a
 * WindParticleLayer animates particles over it. setMode, onStyleChanged and setWindMesh share one
 * state: isWindMode, the current style and the latest windMesh. When wind mode, a matching style
 * and a mesh are all present, they stop the particles, show the mesh, and in the show callback
 * pass the mesh to the particle layer and restart the particles. A style is kept only if its URI
 * equals styleUri; any other style detaches both layers. onDestroy shuts down the distribution
 * layer's rendering managers.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import androidx.compose.ui.graphics.b0_2
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.getSource
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.wind.distribution.WindDistributionLayer
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.wind.particle.WindParticleLayer
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import kotlin.math.abs
import model.WindMesh

class WindModeController(
    view: MapView,
    map: MapboxMap
) : RadarController {

    /**
     * Non-null only after onStyleChanged reports a style whose URI equals styleUri;
     * restartParticles and setWindMesh need it before drawing.
     */
    private var style: Style? = null
    private val styleUri = "mapbox://styles/example-account/example-style-id"
    /**
     * Set only by setMode; while false, meshes are stored but not drawn, and restartParticles only
     * stops the animation.
     */
    private var isWindMode = false
    private var windMesh: WindMesh? = null
    /**
     * While this is true, restartParticles does nothing beyond stopping the animation.
     */
    private var isStyleBusy = false
    private val distributionLayer = WindDistributionLayer()
    /**
     * Built from the same view and map the controller receives; onStyleChanged keeps its style
     * field in step with this controller's.
     */
    private val particleLayer = WindParticleLayer(view, map)

    init {
        // Resolves the 31 wind_distribution colors, 00 through 30, against the view's context and
        // writes each into its own b0_2 field in order.
        val context = view.context
        b0_2.n = context.getColor(R.color.wind_distribution_00)
        b0_2.w = context.getColor(R.color.wind_distribution_01)
        b0_2.x = context.getColor(R.color.wind_distribution_02)
        b0_2.y = context.getColor(R.color.wind_distribution_03)
        b0_2.z = context.getColor(R.color.wind_distribution_04)
        b0_2.C = context.getColor(R.color.wind_distribution_05)
        b0_2.D = context.getColor(R.color.wind_distribution_06)
        b0_2.E = context.getColor(R.color.wind_distribution_07)
        b0_2.F = context.getColor(R.color.wind_distribution_08)
        b0_2.G = context.getColor(R.color.wind_distribution_09)
        b0_2.H = context.getColor(R.color.wind_distribution_10)
        b0_2.I = context.getColor(R.color.wind_distribution_11)
        b0_2.J = context.getColor(R.color.wind_distribution_12)
        b0_2.K = context.getColor(R.color.wind_distribution_13)
        b0_2.L = context.getColor(R.color.wind_distribution_14)
        b0_2.M = context.getColor(R.color.wind_distribution_15)
        b0_2.N = context.getColor(R.color.wind_distribution_16)
        b0_2.O = context.getColor(R.color.wind_distribution_17)
        b0_2.P = context.getColor(R.color.wind_distribution_18)
        b0_2.Q = context.getColor(R.color.wind_distribution_19)
        b0_2.R_2 = context.getColor(R.color.wind_distribution_20)
        b0_2.S = context.getColor(R.color.wind_distribution_21)
        b0_2.T = context.getColor(R.color.wind_distribution_22)
        b0_2.U = context.getColor(R.color.wind_distribution_23)
        b0_2.V = context.getColor(R.color.wind_distribution_24)
        b0_2.W = context.getColor(R.color.wind_distribution_25)
        b0_2.X = context.getColor(R.color.wind_distribution_26)
        b0_2.Y = context.getColor(R.color.wind_distribution_27)
        b0_2.Z = context.getColor(R.color.wind_distribution_28)
        b0_2.a0 = context.getColor(R.color.wind_distribution_29)
        b0_2.b0 = context.getColor(R.color.wind_distribution_30)
    }

    override fun setMode(mode: RadarMode) {
        // Any mode other than RadarMode.WIND turns wind drawing off.
        isWindMode = mode == RadarMode.WIND

        // Recorded so a later onStyleChanged re-adds the distribution source and layer only while
        // wind mode is on.
        distributionLayer.initialized = isWindMode
        distributionLayer.style?.also { style ->
            if (isWindMode) {
                distributionLayer.setSourceAndLayerIfAbsent(style)
            } else {
                // The layer is removed before its source because the layer uses that source.
                style.getLayer("WIND_DISTRIBUTION_LAYER")?.also {
                    style.removeStyleLayer("WIND_DISTRIBUTION_LAYER")
                }
                style.getSource("WIND_DISTRIBUTION_SOURCE")?.also {
                    style.removeStyleSource("WIND_DISTRIBUTION_SOURCE")
                }
            }
        }

        // Redraws only when a matching style and a mesh are both present; with a style but no
        // mesh, nothing changes. The particle tile is set and restarted only inside show's
        // callback.
        if (isWindMode && style != null) {
            windMesh?.also { mesh ->
                particleLayer.stopAnimation()
                distributionLayer.show(mesh) {
                    particleLayer.setWindTile(mesh)
                    restartParticles()
                }
            }
        } else {
            particleLayer.stopAnimation()
        }
    }

    override fun onStyleChanged(style: Style?) {
        // A null style also lands here, because null?.styleURI is null and never equals styleUri.
        // Both layers then drop their style, and the animation stops.
        if (style?.styleURI != styleUri) {
            this.style = null
            distributionLayer.apply {
                this.style?.also { toRemove ->
                    toRemove.getLayer("WIND_DISTRIBUTION_LAYER")?.also {
                        toRemove.removeStyleLayer("WIND_DISTRIBUTION_LAYER")
                    }
                    toRemove.getSource("WIND_DISTRIBUTION_SOURCE")?.also {
                        toRemove.removeStyleSource("WIND_DISTRIBUTION_SOURCE")
                    }
                }
                this.style = null
            }
            particleLayer.apply {
                stopAnimation()
                this.style = null
            }
            return
        }

        // The distribution layer first removes its source and layer from the style it held, which
        // may be this same style. It then adopts the new style and re-adds them only if setMode
        // last turned wind mode on.
        this.style = style
        distributionLayer.apply {
            this.style?.also { toRemove ->
                toRemove.getLayer("WIND_DISTRIBUTION_LAYER")?.also {
                    toRemove.removeStyleLayer("WIND_DISTRIBUTION_LAYER")
                }
                toRemove.getSource("WIND_DISTRIBUTION_SOURCE")?.also {
                    toRemove.removeStyleSource("WIND_DISTRIBUTION_SOURCE")
                }
            }
            this.style = style
            if (initialized) {
                style?.also(::setSourceAndLayerIfAbsent)
            }
        }
        if (style == null) {
            particleLayer.stopAnimation()
        }
        // The particle layer gets the style even outside wind mode, so a later setMode(WIND) can
        // start particles without another style event.
        particleLayer.style = style

        if (!isWindMode) {
            return
        }

        // Replays the stored mesh on the new style, the same way setMode does.
        windMesh?.also { mesh ->
            particleLayer.stopAnimation()
            distributionLayer.show(mesh) {
                particleLayer.setWindTile(mesh)
                restartParticles()
            }
        }
    }

    fun restartParticles() {
        // Always stops first, so calling this outside wind mode, while busy, or with no style just
        // halts the particles.
        particleLayer.stopAnimation()
        if (!isWindMode) {
            return
        }
        if (isStyleBusy) {
            return
        }
        if (style == null) {
            return
        }

        // Starts only once the style reports it is fully loaded; otherwise the particles stay
        // stopped until the next restart.
        if (style?.isStyleLoaded() == true) {
            particleLayer.startAnimation()
        }
    }

    fun setWindMesh(windMesh: WindMesh?) {
        // A null mesh clears the particle tile and hides the distribution layer in any mode.
        if (windMesh == null) {
            this.windMesh = null
            particleLayer.setWindTile(null)
            distributionLayer.hideLayer()
            return
        }

        // Restart the particles only when the mesh changes its model or moves by more than an hour
        val shouldReshow = this.windMesh?.let { mesh ->
            if (windMesh.b != mesh.b) true
            else abs(windMesh.c - mesh.c) > HOUR_MILLIS
        } ?: true
        // Saved before the mode check so that setMode(WIND) or onStyleChanged can show it later.
        // shouldReshow is true with no earlier mesh, when b differs, or when c differs by more
        // than HOUR_MILLIS. For example, c values 3,600,000 apart keep it false, while 3,600,001
        // apart make it true.
        this.windMesh = windMesh

        if (!isWindMode) {
            return
        }

        style?.also { style ->
            if (shouldReshow) {
                particleLayer.stopAnimation()
                distributionLayer.show(windMesh) {
                    particleLayer.setWindTile(windMesh)
                    restartParticles()
                }
            } else {
                // A small update redraws and swaps the particle tile but leaves the running
                // animation untouched.
                distributionLayer.show(windMesh) {
                    particleLayer.setWindTile(windMesh)
                }
            }
        }
    }

    override fun onDestroy() {
        // Each manager's destroy is posted to its rendering thread before quitSafely, which still
        // delivers messages already due, so destroy runs on that thread before it ends. The map is
        // then cleared.
        distributionLayer.managers.also { managers ->
            managers.values.forEach { manager ->
                manager.renderingThreadHandler.value.post(manager::destroy)
                manager.imageCache.cache.evictAll()
                manager.renderingThread.quitSafely()
            }
            managers.clear()
        }
        particleLayer.stopAnimation()
    }

    companion object {
        /**
         * One hour in milliseconds, 3,600,000: the c gap above which setWindMesh restarts the
         * particles.
         */
        private val HOUR_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
