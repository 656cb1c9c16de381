/*
 * Builds a Mapbox custom style layer that animates wind particles over the visible map and removes
 * it again. startAnimationIfReady first clears any existing layer and stops unless both a wind
 * source and a time key are set. It then projects the screen corners into Mercator world-pixel
 * coordinates and works out the screen rectangle the model's mesh covers. From that area, the zoom
 * and the screen size it derives a particle count, and it passes a WindLayerState to a
 * WindParticleRenderer registered under one layer id. particleState and layerIds are shared with
 * removeLayers, which the windTimeKey setter calls on null.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.particle

import android.graphics.RectF
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import geo.Projection
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.WindGridTransform
import logging.ErrorLogger
import windmap.WindMesh
import windmap.WindTileSource
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

internal class WindParticleLayer(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap,
) {
    companion object {
        private const val LAYER_ID = "WIND_PARTICLE_LAYER"

        private const val BASE_STROKE_WIDTH = 0.7f
        /**
         * Sets the fade factor below: ceil(22.95) is 23, so each step keeps 1 - 0.501/23 ≈ 0.978
         * of a trail.
         */
        private const val PARTICLE_AGE = 22.95f
    }

    var windDataSource: WindTileSource? = null
    var style: Style? = null
    var windTimeKey: WindMesh? = null
        set(value) {
            field = value
            if (value == null) {
                removeLayers()
            } else {
                particleState?.time = value
            }
        }

    private var particleState: WindLayerState? = null
    private val layerIds = arrayListOf<String>()
    /**
     * Stroke width scales with density but never drops below 1 px: density 1 gives 0.7 → 1,
     * density 3 gives 2.1.
     */
    private val particleConfig = ParticleConfig(
        BASE_STROKE_WIDTH.times(mapView.context.resources.displayMetrics.density).coerceAtLeast(1f),
        1f.minus(0.501f / ceil(PARTICLE_AGE)),
    )

    fun startAnimationIfReady() {
        ErrorLogger.logV(::startAnimationIfReady.name)

        // Every call starts from no layer, so any early return below leaves the map without
        // particles.
        removeLayers()

        val wind = windDataSource ?: return
        val time = windTimeKey ?: return

        val width = mapView.width
        val height = mapView.height

        val w = width.toFloat()
        val h = height.toFloat()

        val mesh = wind.modelProperties(time.model)

        val map = mapView.mapboxMap

        val tl = map.coordinateForPixel(ScreenCoordinate(0.0, 0.0))
        val br = map.coordinateForPixel(ScreenCoordinate(width.toDouble(), height.toDouble()))

        val tlLng = tl.longitude()
        val brLng = br.longitude()

        val tlX = tlLng * 1.0 / 360.0
        // Longitudes become fractions of the world width, and br is shifted by 360 when the view
        // crosses the antimeridian. Example: width 1000, tl 170, br -170 → 190 gives a span of
        // 20/360, so worldW ≈ 18000.
        val worldW = width / ((if (tlLng > brLng) brLng + 360 else brLng) * 1.0 / 360.0 - tlX)

        val topTileX = tlX * worldW

        // メルカトル図法での画面上端のY座標
        val latRad = tl.latitude().coerceIn(-85.0, 85.0) * PI / 180.0
        // Latitude is clamped to ±85 so cos and tan stay finite; the result is the Mercator Y in
        // world pixels, negative north of the equator.
        val tlLat = -(ln(1.0 / cos(latRad) + tan(latRad)) / PI) * worldW / 2.0

        val transform = WindGridTransform(topTileX, tlLat, worldW)

        val targetArea = when (mesh.model) {
            WindModel.MSM -> {
                // 画面左端の経度を -180〜180 に正規化して西半球かどうかを判定する
                val leftLng = (0.0 + topTileX) * 360.0 / worldW
                // Example: leftLng 200 → 200 - 360·1 = -160, so the view counts as western.
                val isWestern = leftLng - floor((leftLng + 180.0) / 360.0) * 360.0 < 0.0
                var west = mesh.lonStart
                var east = mesh.lonEnd
                // A mesh whose west edge exceeds its east edge spans the antimeridian, so one edge
                // moves by 360 to lie on the side of the view.
                if (isWestern && west > east) {
                    west -= 360
                } else if (west > east) {
                    east += 360
                }

                // Converts mesh bounds to screen pixels: latEnd gives the top edge and latStart
                // the bottom.
                val windCanvasSize = RectF(
                    (west * worldW / 360.0 - topTileX).toFloat(),
                    (Projection.latitudeToY(mesh.latEnd, worldW) - tlLat).toFloat(),
                    (east * worldW / 360.0 - topTileX).toFloat(),
                    (Projection.latitudeToY(mesh.latStart, worldW) - tlLat).toFloat(),
                )

                RectF(0f, 0f, w, h).also {
                    // With no overlap the area becomes empty, so the check below ends without a
                    // layer.
                    if (!it.intersect(windCanvasSize)) {
                        it.set(0f, 0f, 0f, 0f)
                    }
                }
            }
            WindModel.GSM
            -> RectF(0f, 0f, w, h)
        }

        if (targetArea.width() == 0f || targetArea.height() == 0f) {
            return
        }

        val density = mapView.context.resources.displayMetrics.density
        val cameraZoom = mapboxMap.cameraState.zoom
        val boundsMinZoom = mapboxMap.getBounds().minZoom
        val boundsMaxZoom = mapboxMap.getBounds().maxZoom
        // 描画範囲が画面に占める割合
        val screenAreaFactor = when (mesh.model) {
            WindModel.MSM -> {
                val screenArea = w * h
                val targetAreaSize = targetArea.width() * targetArea.height()
                if (screenArea == 0f) 1f else targetAreaSize / screenArea
            }
            // fullscreenではwidthがscreenWidthと等しいため補正不要
            WindModel.GSM -> 1f
        }

        // Falls linearly from 1 at the minimum bounds zoom to 0.5 at the maximum.
        val zoomFactor = 1f - ((cameraZoom - boundsMinZoom) / (boundsMaxZoom - boundsMinZoom)).toFloat() * 0.5f
        // Example: 1080×2000 px at density 2.5 gives 432×800 dp / 328000 ≈ 1.05, so 800 × 1 × 1 ×
        // 1.05 ≈ 843 particles at minimum zoom.
        val particleFactor = 800 * screenAreaFactor * zoomFactor * (w / density * h / density / 328000).coerceIn(1f, 3f)

        val particleCount = particleFactor.roundToInt()

        val windParticleParams = WindParticleParams(
            density * 0.0023999999f,
            particleCount,
            targetArea,
        )

        // The layer is built only when the mesh's base time and model match the time key.
        val state = WindLayerState(mesh, time, transform, windParticleParams).takeIf {
            it.mesh.baseTime == it.time.mesh0Time && it.mesh.model == it.time.model
        } ?: return
        particleState = state

        val windLayerHost = WindParticleRenderer(
            width,
            height,
            state,
            particleConfig,
        ) {
            // The renderer's callback posts the repaint request to the view's thread.
            mapView.post { mapboxMap.triggerRepaint() }
        }

        val layers = style?.styleLayers ?: return

        // 既に追加済みの場合は何もしない
        if (layers.any { it.id == LAYER_ID }) {
            return
        }
        style?.addStyleCustomLayer(
            LAYER_ID,
            windLayerHost,
            LayerPosition(null, "yj_weather_wind_particle_anchor", null),
        )
        // Recorded so removeLayers can remove it later.
        layerIds.add(LAYER_ID)
    }

    fun removeLayers() {
        ErrorLogger.logV(::removeLayers.name)
        // Clearing the state stops the windTimeKey setter from retiming a state whose layer is
        // gone.
        particleState = null
        layerIds.forEach { id ->
            style?.removeStyleLayer(id)
        }
        layerIds.clear()
    }
}
