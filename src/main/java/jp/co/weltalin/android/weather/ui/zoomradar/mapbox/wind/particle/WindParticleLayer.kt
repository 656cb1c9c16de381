/*
 * Builds a wind particle animation for the current camera view from windData and windTile, and
 * draws it through a Mapbox custom style layer. Callers set style, windData and windTile, then
 * call startAnimation. It first removes any earlier layer, then maps the screen into Web Mercator
 * world coordinates, crops the drawing area to the wind image and sizes the particle count. If the
 * image and mesh agree on time and model, it wraps the animation in a WindLayerHost added under an
 * anchor layer. addedLayerIds records what was added so stopAnimation can remove it, and
 * updateWindTile swaps a new mesh into a running animation.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.wind.particle

import android.graphics.RectF
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.ClientPositionHelper
import logging.Logger
import model.WindData
import model.WindMesh
import util.latitudeToWorldY
import kotlin.math.PI
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tan

internal class WindParticleLayer(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap
) {

    /**
     * Ids of the custom layers this instance put into style; stopAnimation removes each one and
     * then empties the list.
     */
    private val addedLayerIds = arrayListOf<String>()

    var style: Style? = null
    var windData: WindData? = null
    var windTile: WindMesh? = null
    var animationState: WindAnimation? = null

    /**
     * Created once and handed to every WindLayerHost, so the same particle system is reused across
     * restarts; particleSize never drops below 1 on low-density screens.
     */
    private val particleSystem = run {
        val density = mapView.context.resources.displayMetrics.density
        LayerWindParticleSystem(
            particleSize = (density * 0.7f).coerceAtLeast(1f),
            trailFadeRate = 1f - 0.501f / ceil(22.95f),
        )
    }

    fun startAnimation() {
        Logger.logMessage("start animation")
        stopAnimation()

        // With either input missing, the method ends after stopAnimation has run, so no wind layer
        // is left on the map.
        val windData = windData ?: return
        val windTile = windTile ?: return
        val screenWidth = mapView.width.toFloat()
        val screenHeight = mapView.height.toFloat()

        // アニメーションを作る
        fun createAnimation(): WindAnimation? {
            val imageArea = windData.getImageArea(windTile.model)

            // 画面の左上を原点とした世界座標の位置を求める
            val width = mapView.width
            val height = mapView.height
            val map = mapView.getMapboxMap()
            val northWest = map.coordinateForPixel(ScreenCoordinate(0.0, 0.0))
            val southEast = map.coordinateForPixel(ScreenCoordinate(width.toDouble(), height.toDouble()))
            val westLongitude = northWest.longitude()
            val eastLongitude = southEast.longitude()
            val westRatio = westLongitude * 1.0 / 360.0
            // 日付変更線をまたぐときは東端の経度に360を足す
            val worldSize = width / ((if (westLongitude > eastLongitude) eastLongitude + 360 else eastLongitude) * 1.0 / 360.0 - westRatio)
            val worldX = westRatio * worldSize
            // メルカトル図法での画面上端のY座標
            val latitudeRadian = northWest.latitude().coerceIn(-85.0, 85.0) * PI / 180.0
            // Mercator Y of the top edge, negative north of the equator: latitude 0 gives 0.
            // Clamping to ±85° keeps tan and the log finite.
            val worldY = -(ln(1.0 / cos(latitudeRadian) + tan(latitudeRadian)) / PI) * worldSize / 2.0
            val position = ClientPositionHelper(worldX, worldY, worldSize)

            // cullingのためにscreenの位置と画像の範囲からアニメーションで使う位置情報を求める
            // 相対位置 = イメージの位置 - screenを原点とした世界の位置
            val animationPositions = when (imageArea.model) {
                WindModel.MSM -> {
                    val screenWestLongitude = worldX * 360.0 / worldSize
                    // Wraps the screen's west longitude into [-180, 180) and tests its sign; for
                    // 190° that is 190 - 360 = -170, so the screen counts as western.
                    val isWesternScreen = screenWestLongitude - floor((screenWestLongitude + 180.0) / 360.0) * 360.0 < 0.0
                    var imageWest = imageArea.west
                    var imageEast = imageArea.east
                    // 画像が日付変更線をまたぐとき、画面の位置に合わせて西端か東端をずらす
                    if (isWesternScreen && imageWest > imageEast) {
                        imageWest -= 360
                    } else if (imageWest > imageEast) {
                        imageEast += 360
                    }
                    // For an image spanning 120° to -150°, a western screen uses -240° to -150°
                    // and any other screen uses 120° to 210°, so the rect lies on the same world
                    // copy as the screen.
                    val imageRect = RectF(
                        (imageWest * worldSize / 360.0 - worldX).toFloat(),
                        (latitudeToWorldY(imageArea.north, worldSize) - worldY).toFloat(),
                        (imageEast * worldSize / 360.0 - worldX).toFloat(),
                        (latitudeToWorldY(imageArea.south, worldSize) - worldY).toFloat()
                    )
                    // 画像が含まれないscreenのとき、width, heightを0にする
                    RectF(0f, 0f, screenWidth, screenHeight).apply {
                        // intersect leaves the rect unchanged when there is no overlap, so it is
                        // zeroed explicitly to reach the null return below.
                        if (!intersect(imageRect)) {
                            set(0f, 0f, 0f, 0f)
                        }
                    }
                }
                // GFS always draws over the full screen, with no culling.
                WindModel.GFS -> RectF(0f, 0f, screenWidth, screenHeight)
            }
            if (animationPositions.width() == 0f ||
                animationPositions.height() == 0f
            ) {
                // 位置情報の幅・高さが0のときアニメーションを描画しない
                return null
            }

            val density = mapView.context.resources.displayMetrics.density
            val zoom = mapboxMap.cameraState.zoom
            val minZoom = mapboxMap.bounds.minZoom
            val maxZoom = mapboxMap.bounds.maxZoom
            // 画像の表示面積 / ScreenSize
            val particleDensityByArea = when (imageArea.model) {
                WindModel.MSM -> {
                    val screenArea = screenWidth * screenHeight
                    if (screenArea == 0f) {
                        1f
                    } else {
                        // Share of the screen the image covers, so a half-covered screen gets half
                        // the particles.
                        animationPositions.width() * animationPositions.height() / screenArea
                    }
                }
                WindModel.GFS -> 1f
            }
            // Falls from 1 at minZoom to 0.5 at maxZoom. Example: full coverage at minZoom on a
            // 1080×2340 screen with density 2.75 is about 393×851 dp, a ratio of 1.019 to 328000,
            // so 800 × 1.019 rounds to 815 particles.
            val zoomDensity = 1 - ((zoom - minZoom) / (maxZoom - minZoom)).toFloat() * 0.5f

            // 画面サイズに応じて、パーティクル数を1~3倍にする
            val particleCount = (
                800
                    * particleDensityByArea
                    * zoomDensity
                    * (screenWidth / density * screenHeight / density / 328000).coerceIn(1f, 3f)
                ).roundToInt()

            return WindAnimation(
                imageArea = imageArea,
                windMesh = windTile,
                position = position,
                config = ParticleConfig(
                    particleSize = density * 0.0023999999f,
                    particleCount = particleCount,
                    screenRectF = animationPositions
                )
            )
        }

        // Drops the animation when the image area and mesh differ in time or model, so no layer is
        // added and animationState stays null.
        createAnimation()
            ?.takeIf { animation ->
                // アニメーションとしている画像とWindTileの時刻・モデルが合っているか
                animation.imageArea.run {
                    time == animation.windMesh.time && model == animation.windMesh.model
                }
            }
            ?.let { animation ->
                animationState = animation
                WindLayerHost(
                    layerWidth = mapView.width,
                    layerHeight = mapView.height,
                    state = animation,
                    system = particleSystem,
                    requestRedrawing = { mapboxMap.triggerRepaint() }
                ).run {
                    // True only when style is set and has no layer with this id; with no style,
                    // nothing is added.
                    val shouldNotAdded = style
                        ?.styleLayers
                        ?.none { it.id == "WIND_PARTICLE_LAYER" }
                        ?: false
                    if (shouldNotAdded) {
                        style?.addStyleCustomLayer(
                            "WIND_PARTICLE_LAYER",
                            this,
                            // dummy layer anchorの下に入れる形にする
                            LayerPosition(null, "yj_weather_wind_particle_anchor", null)
                        )
                        addedLayerIds.add("WIND_PARTICLE_LAYER")
                    }
                }
            }
    }

    /**
     * Also runs at the start of startAnimation, so each new animation begins with no recorded
     * layers from the previous one.
     */
    fun stopAnimation() {
        Logger.logMessage("stop animation")
        animationState = null
        addedLayerIds.forEach { layerId ->
            style?.removeStyleLayer(layerId)
        }
        addedLayerIds.clear()
    }

    /**
     * A null tile stops the animation. Otherwise a running animation, if any, gets the new mesh in
     * place without being rebuilt.
     */
    fun updateWindTile(windTile: WindMesh?) {
        this.windTile = windTile
        if (windTile == null) {
            stopAnimation()
        } else {
            animationState?.windMesh = windTile
        }
    }
}
