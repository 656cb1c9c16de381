// Stand-in for the value types of the Mapbox Maps SDK for Android v11 (com.mapbox.maps, not served): camera,
// bounds, screen geometry, images and the records the map hands back. Only the members the app calls.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.DataRef
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double) : java.io.Serializable

data class ScreenCoordinate(val x: Double, val y: Double) : java.io.Serializable

data class Size(val width: Float, val height: Float) {
    constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())
}

data class CameraOptions(
    val center: Point?,
    val padding: EdgeInsets?,
    val anchor: ScreenCoordinate?,
    val zoom: Double?,
    val bearing: Double?,
    val pitch: Double?,
) : java.io.Serializable {
    fun toBuilder() = Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch)

    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var anchor: ScreenCoordinate? = null
        private var zoom: Double? = null
        private var bearing: Double? = null
        private var pitch: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun anchor(anchor: ScreenCoordinate?) = apply { this.anchor = anchor }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun bearing(bearing: Double?) = apply { this.bearing = bearing }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun build() = CameraOptions(center, padding, anchor, zoom, bearing, pitch)
    }
}

data class CameraState(
    val center: Point,
    val padding: EdgeInsets,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
)

data class CoordinateBounds @JvmOverloads constructor(
    val southwest: Point,
    val northeast: Point,
    val infiniteBounds: Boolean = false,
) {
    fun south() = southwest.latitude()
    fun west() = southwest.longitude()
    fun north() = northeast.latitude()
    fun east() = northeast.longitude()

    fun center(): Point = Point.fromLngLat((west() + east()) / 2, (south() + north()) / 2)

    fun contains(point: Point, wrappedCoordinates: Boolean): Boolean =
        infiniteBounds || point.latitude() in south()..north() && point.longitude() in west()..east()

    fun contains(bounds: CoordinateBounds, wrappedCoordinates: Boolean): Boolean =
        infiniteBounds || contains(bounds.southwest, wrappedCoordinates) && contains(bounds.northeast, wrappedCoordinates)
}

data class CoordinateBoundsZoom(val bounds: CoordinateBounds, val zoom: Double)

data class CameraBoundsOptions(
    val bounds: CoordinateBounds?,
    val maxZoom: Double?,
    val minZoom: Double?,
    val maxPitch: Double?,
    val minPitch: Double?,
) {
    class Builder {
        private var bounds: CoordinateBounds? = null
        private var maxZoom: Double? = null
        private var minZoom: Double? = null
        private var maxPitch: Double? = null
        private var minPitch: Double? = null
        fun bounds(bounds: CoordinateBounds?) = apply { this.bounds = bounds }
        fun maxZoom(maxZoom: Double?) = apply { this.maxZoom = maxZoom }
        fun minZoom(minZoom: Double?) = apply { this.minZoom = minZoom }
        fun maxPitch(maxPitch: Double?) = apply { this.maxPitch = maxPitch }
        fun minPitch(minPitch: Double?) = apply { this.minPitch = minPitch }
        fun build() = CameraBoundsOptions(bounds, maxZoom, minZoom, maxPitch, minPitch)
    }
}

data class CameraBounds(
    val bounds: CoordinateBounds,
    val maxZoom: Double,
    val minZoom: Double,
    val maxPitch: Double,
    val minPitch: Double,
)

/** A layer's place in the style: above or below another layer, or at an index. */
data class LayerPosition(val above: String?, val below: String?, val at: Int?)

class Image(val width: Int, val height: Int, val data: DataRef)

class ImageHolder private constructor(val drawableId: Int?, val bitmap: Bitmap?) {
    companion object {
        @JvmStatic fun from(drawableId: Int) = ImageHolder(drawableId, null)
        @JvmStatic fun from(bitmap: Bitmap) = ImageHolder(null, bitmap)
    }
}

data class StyleObjectInfo(val id: String, val type: String)

class TransitionOptions(val duration: Long?, val delay: Long?, val enablePlacementTransitions: Boolean?) {
    class Builder {
        private var duration: Long? = null
        private var delay: Long? = null
        private var enablePlacementTransitions: Boolean? = null
        fun duration(duration: Long?) = apply { this.duration = duration }
        fun delay(delay: Long?) = apply { this.delay = delay }
        fun enablePlacementTransitions(enable: Boolean?) = apply { enablePlacementTransitions = enable }
        fun build() = TransitionOptions(duration, delay, enablePlacementTransitions)
    }
}

enum class MapLoadingErrorType { STYLE, SPRITE, SOURCE, TILE, GLYPHS }

class MapLoadingError(val type: MapLoadingErrorType, val message: String, val sourceId: String?, val timestamp: java.util.Date)

fun interface MapLoadingErrorCallback {
    fun run(mapLoadingError: MapLoadingError)
}

class CameraChanged(val cameraState: CameraState, val timestamp: java.util.Date)

fun interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

class StyleLoaded(val timestamp: java.util.Date)

fun interface StyleLoadedCallback {
    fun run(styleLoaded: StyleLoaded)
}

/** Where to look for rendered features: a point or a box on the screen. */
class RenderedQueryGeometry private constructor(val screenCoordinate: ScreenCoordinate?, val screenBox: List<ScreenCoordinate>?) {
    constructor(screenCoordinate: ScreenCoordinate) : this(screenCoordinate, null)
    constructor(min: ScreenCoordinate, max: ScreenCoordinate) : this(null, listOf(min, max))
}

class RenderedQueryOptions(val layerIds: List<String>?, val filter: com.mapbox.bindgen.Value?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?, val state: com.mapbox.bindgen.Value)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: com.mapbox.bindgen.Expected<String, List<QueriedRenderedFeature>>)
}

/** A style layer drawn by the app with OpenGL; the stand-in keeps it but draws nothing with it. */
interface CustomLayerHost {
    fun initialize()
    fun render(parameters: CustomLayerRenderParameters)
    fun contextLost()
    fun deinitialize()
}

class CustomLayerRenderParameters(
    val width: Double,
    val height: Double,
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
    val bearing: Double,
    val pitch: Double,
    val fieldOfView: Double,
    val projectionMatrix: List<Double>,
)

object MapboxLogger {
    @JvmStatic
    fun logW(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    @JvmStatic
    fun logE(tag: String, message: String) {
        android.util.Log.e(tag, message)
    }
}

/** FULL once everything the style asks for is drawn, PARTIAL before. */
enum class RenderMode { PARTIAL, FULL }

class RenderFrameFinished(val renderMode: RenderMode, val needsRepaint: Boolean, val placementChanged: Boolean)

fun interface RenderFrameFinishedCallback {
    fun run(renderFrameFinished: RenderFrameFinished)
}
