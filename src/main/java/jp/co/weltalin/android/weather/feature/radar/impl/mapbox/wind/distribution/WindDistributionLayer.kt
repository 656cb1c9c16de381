/*
 * Shows wind-distribution images on a Mapbox style through one shared image source and raster
 * layer, whichever model is current. One DistributionImageManager per model turns a WindMesh into
 * pixel bytes with an OffScreenRenderer on a background HandlerThread, keeps them in an ImageCache
 * keyed by mesh time, and hands back an Image on the main thread. setSourceAndLayerIfAbsent must
 * run on a style before show can update it. show then switches the corner coordinates if the model
 * changed, uploads the image and makes the layer opaque. The style and the managers map are filled
 * in from outside.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.wind.distribution

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.mapbox.bindgen.DataRef
import com.mapbox.maps.Image
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import geo.Projection
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import com.mapbox.maps.extension.style.sources.addSource
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import windmap.WindMesh
import windmap.WindTileSource
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.EnumMap
import java.util.zip.GZIPInputStream
import kotlin.math.ceil

/**
 * 2種類の風画像で共通のrasterLayer, imageSource を持つためそれの作成・更新を担う。
 */
internal class WindDistributionLayer {
    /**
     * While null, hideLayer does nothing, and show still renders but stops before touching the
     * map.
     */
    var style: Style? = null
    var windEnabled = false

    /**
     * 各モデル毎の画像を生成・管理する [DistributionImageManager] のマップ
     */
    val managers = EnumMap<WindModel, DistributionImageManager>(WindModel::class.java)

    /** 現在のモデル */
    private var currentModel = WindModel.MSM
    /**
     * Four lon/lat corners in the order top-left, top-right, bottom-right, bottom-left. The
     * default covers the whole world.
     */
    var msmCoordinates = corners
    var gsmCoordinates = msmCoordinates

    companion object {
        val corners = listOf(
            listOf(-180.0, 90.0),
            listOf(180.0, 90.0),
            listOf(180.0, -90.0),
            listOf(-180.0, -90.0)
        )

        /**
         * A 1x1 image made of four zero bytes. It fills a new source before any mesh has been
         * rendered.
         */
        private val emptyImage =
            Image(1, 1, DataRef(ByteBuffer.allocateDirect(4).apply { this.put(byteArrayOf(0, 0, 0, 0)) }))

        /**
         * Uses latEnd for the top edge. For example, lon 120–150 and lat 22–48 give
         * [[120,48],[150,48],[150,22],[120,22]].
         */
        fun coordinatesFor(modelProperties: WindTileSource.ModelProperties) = listOf(
            listOf(modelProperties.lonStart, modelProperties.latEnd),
            listOf(modelProperties.lonEnd, modelProperties.latEnd),
            listOf(modelProperties.lonEnd, modelProperties.latStart),
            listOf(modelProperties.lonStart, modelProperties.latStart),
        )
    }

    /**
     * Hides the layer through opacity only, so the source and layer stay on the style for the next
     * show.
     */
    fun hideLayer() {
        style?.getLayerAs<RasterLayer>("WIND_DISTRIBUTION_LAYER")?.rasterOpacity(0.0)
    }

    fun setSourceAndLayerIfAbsent(style: Style) {
        val hasSource = style.styleSources.any { it.id == "WIND_DISTRIBUTION_SOURCE" }
        // If the source already exists, the method returns here without checking the layer.
        if (hasSource) return
        style.addSource(
            imageSource("WIND_DISTRIBUTION_SOURCE") {
                // Uses the corners of the last shown model, so a source re-added after a style
                // change matches it.
                coordinates(if (currentModel == WindModel.MSM) msmCoordinates else gsmCoordinates)
            }
        )
        style.updateStyleImageSourceImage(sourceId = "WIND_DISTRIBUTION_SOURCE", image = emptyImage)

        val hasLayer = style.styleLayers.any { it.id == "WIND_DISTRIBUTION_LAYER" }
        if (hasLayer) return
        // The layer starts at opacity 0 and stays invisible until show makes it opaque.
        LayerAnchors.addLayer(
            style,
            rasterLayer("WIND_DISTRIBUTION_LAYER", "WIND_DISTRIBUTION_SOURCE") { rasterOpacity(0.0) },
            "yj_weather_wind_map_anchor"
        )
    }

    /** Whether the image of [model] at [time] is made already. */
    fun isFetched(model: WindModel, time: Long) = managers[model]?.imageCache?.cache?.get(time) != null

    /** Makes the image of [mesh] ahead, without showing it. */
    fun drawMesh(mesh: WindMesh) {
        // The callback is empty, so the only effect is that a rendered result lands in the cache.
        managers[mesh.model]?.selectImage(mesh) {}
    }

    fun show(mesh: WindMesh, finishedCallback: () -> Unit) {
        // For a model with no manager, finishedCallback is never called.
        val manager = managers[mesh.model] ?: return
        manager.selectImage(mesh) { image ->
            currentModel = mesh.model
            val style = style ?: return@selectImage

            val source = style.getSourceAs<ImageSource>("WIND_DISTRIBUTION_SOURCE") ?: return@selectImage
            val coordinates = when (mesh.model) {
                WindModel.MSM -> msmCoordinates
                WindModel.GSM -> gsmCoordinates
            }

            // When the corners change, the layer is hidden first and made opaque again only after
            // the new image is set.
            if (source.coordinates != coordinates) {
                hideLayer()
                source.coordinates(coordinates)
            }
            style.updateStyleImageSourceImage(sourceId = "WIND_DISTRIBUTION_SOURCE", image = image)
            this.style?.getLayerAs<RasterLayer>("WIND_DISTRIBUTION_LAYER")?.rasterOpacity(1.0)

            // Runs only when the style and the source were both found.
            finishedCallback()
        }
    }

    /**
     * Renders images for one model and caches them, with one thread and one cache per manager.
     */
    class DistributionImageManager(
        modelProperties: WindTileSource.ModelProperties
    ) {
        private val modelProperties: WindTileSource.ModelProperties = modelProperties
        val imageCache: ImageCache
        val renderingThread: HandlerThread
        /**
         * Created on the first cache miss, using the looper of renderingThread at that moment.
         */
        val renderingThreadHandler by lazy { Handler(renderingThread.looper) }
        private val mainHandler: Handler
        val imageWidth: Int
        val imageHeight: Int
        var renderer: OffScreenRenderer? = null

        init {
            // 投影後の範囲の高さを1ステップ分の高さで割って画像の高さを求める
            val result = when (modelProperties.model) {
                WindModel.MSM -> {
                    val minX = Projection.project(lat = modelProperties.latStart, zoom = 1.0)
                    val maxX = Projection.project(lat = modelProperties.latEnd, zoom = 1.0)
                    val minXInc = Projection.project(lat = modelProperties.latStart + modelProperties.delta, zoom = 1.0)
                    val h = (maxX - minX)
                    val hInc = (minXInc - minX)
                    ceil(h / hInc)
                }
                WindModel.GSM -> {
                    val minX = Projection.project(lat = modelProperties.latStart, zoom = 1.0)
                    val maxX = Projection.project(lat = modelProperties.latEnd, zoom = 1.0)
                    val minXInc = Projection.project(lat = 0.0, zoom = 1.0)
                    val maxXInc = Projection.project(lat = modelProperties.delta, zoom = 1.0)
                    val h = (maxX - minX)
                    val hInc = (maxXInc - minXInc)
                    ceil(h / hInc)
                }
            }
            imageHeight = result.toInt()
            imageWidth = modelProperties.height

            // The cache budget in bytes is 1,048,576 for MSM and 3,145,728 for GSM.
            val sizeByteMax = when (modelProperties.model) {
                WindModel.MSM -> 1024 * 1024
                WindModel.GSM -> 1024 * 1024 * 3
            }
            imageCache = ImageCache(maxSize = sizeByteMax)

            // Adding the identity hash keeps thread names apart between managers.
            val handlerName = "GLOffScreen_" + System.identityHashCode(this)
            renderingThread = HandlerThread(handlerName)
            mainHandler = Handler(Looper.getMainLooper())
        }

        fun onDestroy() {
            // After this, posted renders return without calling back, since there is no renderer
            // to produce data.
            renderer = null
        }

        fun selectImage(mesh: WindMesh, callback: (Image) -> Unit) {
            val onLoaded: (ByteArray) -> Unit = { array ->
                val buffer = ByteBuffer.allocateDirect(array.size).apply { put(array) }
                callback(Image(imageWidth, imageHeight, DataRef(buffer)))
            }
            // キャッシュにはgzip圧縮されたデータが入っている
            val cached = imageCache.cache[mesh.time]?.let { GZIPInputStream(ByteArrayInputStream(it)).use { it.readBytes() } }
            // A cache hit is delivered at once, on the caller's thread.
            if (cached != null) {
                onLoaded(cached)
            } else {
                renderingThreadHandler.post {
                    // If there is no renderer or no result, the callback is never called.
                    val array = renderer?.render(mesh) ?: return@post
                    // The cache is filled before the main-thread post, so isFetched is already
                    // true when the callback runs.
                    imageCache.put(mesh.time, array)
                    mainHandler.post { onLoaded(array) }
                }
            }
        }
    }
}
