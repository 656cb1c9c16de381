/*
 * Shows rendered wind meshes on a Mapbox map through one image source and one raster layer whose
 * opacity toggles visibility. Each wind model gets its own DistributionImageManager holding a
 * cache of GZIP-compressed image bytes keyed by mesh date and a rendering thread. show() uses the
 * cached bytes when present, otherwise renders on that thread and hands the result to the main
 * thread, then moves the source to the model's coordinates and makes the layer opaque. The style
 * must be set and setSourceAndLayerIfAbsent called before show() can display anything.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.wind.distribution

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.mapbox.maps.Image
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.rasterLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import com.mapbox.maps.extension.style.sources.generated.imageSource
import com.mapbox.maps.extension.style.sources.getSourceAs

import java.io.ByteArrayInputStream
import java.util.EnumMap
import java.util.zip.GZIPInputStream

import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.addZoomRadarRasterLayer
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.addZoomRadarSource

import kotlin.math.ceil

import logging.AppLogger
import util.round
import wind.WindData.ModelProperties
import wind.WindMesh

class WindDistributionLayer {

  companion object {
    /**
     * Corners run top-left, top-right, bottom-right, bottom-left, the order an image source
     * expects; this default covers the whole globe.
     */
    private val defaultCoordinates = listOf(
        listOf(-180.0, 90.0),
        listOf(180.0, 90.0),
        listOf(180.0, -90.0),
        listOf(-180.0, -90.0)
    )

    private val emptyImage = Image(1, 1, byteArrayOf(0, 0, 0, 0))

    fun createCoordinates(modelProperties: ModelProperties) = listOf(
        listOf(modelProperties.west, modelProperties.north),
        listOf(modelProperties.east, modelProperties.north),
        listOf(modelProperties.east, modelProperties.south),
        listOf(modelProperties.west, modelProperties.south)
    )
  }

  /**
   * When null, show() logs and stops without invoking its callback.
   */
  var style: Style? = null

  var initialized = false

  // GSM, MSMそれぞれ用意
  val managers = EnumMap<WindModel, DistributionImageManager>(WindModel::class.java)

  /**
   * Last model shown; it picks which coordinates a newly created source starts with.
   */
  var model = WindModel.MSM
  var msmCoordinates = defaultCoordinates
  var gsmCoordinates = defaultCoordinates

  fun hideLayer() {
    style?.getLayerAs<RasterLayer>("WIND_DISTRIBUTION_LAYER")?.rasterOpacity(0.0)
  }

  fun setSourceAndLayerIfAbsent(style: Style) {
    // Returns early when the source exists, so the layer is only added in a call that also adds
    // the source.
    if (style.styleSources.any { it.id == "WIND_DISTRIBUTION_SOURCE" }) return
    style.addZoomRadarSource(imageSource("WIND_DISTRIBUTION_SOURCE") {
      coordinates(if (model == WindModel.MSM) msmCoordinates else gsmCoordinates)
    })
    // 初期イメージとして空のイメージを設定する
    style.updateStyleImageSourceImage("WIND_DISTRIBUTION_SOURCE", emptyImage)
    if (style.styleLayers.any { it.id == "WIND_DISTRIBUTION_LAYER" }) return
    style.addZoomRadarRasterLayer(rasterLayer("WIND_DISTRIBUTION_LAYER", "WIND_DISTRIBUTION_SOURCE") {
      rasterOpacity(0.0)
    }, "yj_weather_wind_map_anchor")
  }

  class DistributionImageManager(val modelProperties: ModelProperties) {
    /**
     * The GSM cache gets three times the capacity argument of the MSM cache.
     */
    val imageCache = ImageBytesCache(when (modelProperties.model) {
      WindModel.MSM -> 1024 * 1024 * 1
      WindModel.GSM -> 1024 * 1024 * 3
    })
    val renderingThread = HandlerThread("GLOffScreen_${System.identityHashCode(this)}")
    val renderingThreadHandler: Handler by lazy {
      Handler(renderingThread.looper)
    }
    val mainHandler = Handler(Looper.getMainLooper())
    var pending: PendingRequest? = null

    val width = modelProperties.width
    /**
     * Row count: rounded north minus rounded south, divided by the rounded step span and rounded
     * up with ceil.
     */
    val height = when (modelProperties.model) {
      WindModel.MSM -> {
        val bottom = round(modelProperties.south, 1.0)
        val top = round(modelProperties.north, 1.0)
        val step = round(modelProperties.south + modelProperties.step, 1.0)
        ceil((top - bottom) / (step - bottom)).toInt()
      }
      WindModel.GSM -> {
        val bottom = round(modelProperties.south, 1.0)
        val top = round(modelProperties.north, 1.0)
        val step = round(0.0, 1.0)
        ceil((top - bottom) / (round(modelProperties.step, 1.0) - step)).toInt()
      }
    }
  }

  fun show(mesh: WindMesh, finishedCallback: () -> Unit) {
    // With no manager registered for the mesh's model nothing is shown and the callback never
    // runs.
    managers[mesh.model]?.let { manager ->
      fun onImage(image: Image) {
        // Model is updated before the style check, so it changes even when nothing is shown.
        this.model = mesh.model
        val style = style ?: run {
          AppLogger.log("@show style is null.")
          return@onImage
        }

        val source = style.getSourceAs<ImageSource>("WIND_DISTRIBUTION_SOURCE") ?: return
        val coordinates = if (mesh.model == WindModel.MSM) msmCoordinates else gsmCoordinates
        // When the coordinates change the layer is made transparent first; it is made opaque again
        // right after the new image is set.
        if (source.coordinates != coordinates) {
          // 座標が変わる場合は一旦非表示にする
          hideLayer()
          source.coordinates(coordinates)
        }

        style.updateStyleImageSourceImage("WIND_DISTRIBUTION_SOURCE", image)
        this.style?.getLayerAs<RasterLayer>("WIND_DISTRIBUTION_LAYER")?.rasterOpacity(1.0)

        AppLogger.logFormat("Show image. model: %s, date: %s", mesh.model, mesh.date)
        finishedCallback.invoke()
      }

      fun selectImage(image: ByteArray) = onImage(Image(manager.width, manager.height, image))

      // キャッシュがある場合はGZIPを展開してそのまま表示する
      val cachedImage = manager.imageCache.cache[mesh.date]?.let { byteArray ->
        GZIPInputStream(ByteArrayInputStream(byteArray)).use { it.readBytes() }
      }
      if (cachedImage != null) {
        selectImage(cachedImage)
      } else {
        // On a cache miss, rendering and caching run on the rendering thread and onImage runs on
        // the main thread. On a hit they run on the caller's thread.
        manager.renderingThreadHandler.post {
          val bitmap = mesh.toImage()
          // The cache stores compressed bytes, while the uncompressed bitmap is shown directly
          // without a round trip through the cache.
          manager.imageCache.cache[mesh.date] = bitmap.serializeGZIP()
          manager.mainHandler.post { selectImage(bitmap) }
        }
      }
    }
  }
}
