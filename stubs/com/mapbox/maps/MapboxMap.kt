// Stand-in for the Mapbox Maps SDK map controller (com.mapbox.maps.MapboxMap, not served): loads a style (an empty
// one of the given URI; a blank access token or an unknown URI scheme fails with a map loading error, as the real
// map does when the style can't be fetched), keeps the camera within its bounds, projects coordinates with Web
// Mercator (512-pixel tiles) over the view's size, answers feature queries from the GeoJSON sources of the shown
// layers, and tells its subscribers (style loaded, camera changed, loading error) on the main thread.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.Expected
import com.mapbox.common.Cancelable
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.extension.style.StyleExtension
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.turf.TurfJoins
import java.util.Date
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapboxMap internal constructor(
    private val pixelRatio: () -> Float,
    private val size: () -> Size,
    private val invalidate: () -> Unit,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val renderFrameListeners = LinkedHashSet<RenderFrameFinishedCallback>()
    private var framePending = false

    /** Redraws the map view and tells the render-frame subscribers once the frame is drawn (the stand-in draws at once). */
    private val redraw: () -> Unit = {
        invalidate()
        if (!framePending) {
            framePending = true
            handler.post {
                framePending = false
                val mode = if (style?.isStyleLoaded == true) RenderMode.FULL else RenderMode.PARTIAL
                val event = RenderFrameFinished(mode, false, false)
                renderFrameListeners.toList().forEach { it.run(event) }
            }
        }
    }
    private val cameraListeners = LinkedHashSet<CameraChangedCallback>()
    private val errorListeners = LinkedHashSet<MapLoadingErrorCallback>()
    private val styleLoadedListeners = LinkedHashSet<StyleLoadedCallback>()
    private val pendingStyleCallbacks = ArrayList<Style.OnStyleLoaded>()
    private var cameraNotifyPending = false

    internal var gestures: GesturesPlugin? = null

    var style: Style? = null
        private set

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    private var bounds = CameraBounds(
        CoordinateBounds(Point.fromLngLat(-180.0, -90.0), Point.fromLngLat(180.0, 90.0), true), 22.0, 0.0, 85.0, 0.0,
    )

    fun getBounds(): CameraBounds = bounds

    fun setBounds(options: CameraBoundsOptions): Expected<String, com.mapbox.bindgen.None> {
        bounds = CameraBounds(
            options.bounds ?: bounds.bounds,
            options.maxZoom ?: bounds.maxZoom,
            options.minZoom ?: bounds.minZoom,
            options.maxPitch ?: bounds.maxPitch,
            options.minPitch ?: bounds.minPitch,
        )
        setCamera(CameraOptions.Builder().build())
        return Expected.success(com.mapbox.bindgen.None.getInstance())
    }

    fun setCamera(options: CameraOptions) {
        val old = cameraState
        var center = options.center ?: old.center
        if (!bounds.bounds.infiniteBounds) {
            center = Point.fromLngLat(
                center.longitude().coerceIn(bounds.bounds.west(), bounds.bounds.east()),
                center.latitude().coerceIn(bounds.bounds.south(), bounds.bounds.north()),
            )
        }
        center = Point.fromLngLat(center.longitude(), center.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
        cameraState = CameraState(
            center,
            options.padding ?: old.padding,
            (options.zoom ?: old.zoom).coerceIn(bounds.minZoom, bounds.maxZoom),
            options.bearing ?: old.bearing,
            (options.pitch ?: old.pitch).coerceIn(bounds.minPitch, bounds.maxPitch),
        )
        if (cameraState != old) {
            redraw()
            if (!cameraNotifyPending) {
                cameraNotifyPending = true
                handler.post {
                    cameraNotifyPending = false
                    val event = CameraChanged(cameraState, Date())
                    cameraListeners.toList().forEach { it.run(event) }
                }
            }
        }
    }

    fun subscribeCameraChanged(callback: CameraChangedCallback): Cancelable {
        cameraListeners.add(callback)
        return Cancelable { cameraListeners.remove(callback) }
    }

    fun subscribeRenderFrameFinished(callback: RenderFrameFinishedCallback): Cancelable {
        renderFrameListeners.add(callback)
        return Cancelable { renderFrameListeners.remove(callback) }
    }

    fun subscribeMapLoadingError(callback: MapLoadingErrorCallback): Cancelable {
        errorListeners.add(callback)
        return Cancelable { errorListeners.remove(callback) }
    }

    fun subscribeStyleLoaded(callback: StyleLoadedCallback): Cancelable {
        styleLoadedListeners.add(callback)
        return Cancelable { styleLoadedListeners.remove(callback) }
    }

    @JvmOverloads
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) = load(StyleExtension(style), onStyleLoaded)

    @JvmOverloads
    fun loadStyle(styleExtension: StyleExtension, onStyleLoaded: Style.OnStyleLoaded? = null) = load(styleExtension, onStyleLoaded)

    /** The loaded style now, or once it is loaded. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val current = style
        if (current != null && current.isStyleLoaded) onStyleLoaded.onStyleLoaded(current) else pendingStyleCallbacks.add(onStyleLoaded)
    }

    private fun load(extension: StyleExtension, onStyleLoaded: Style.OnStyleLoaded?) {
        style?.isValid = false
        val newStyle = Style(extension.style, redraw)
        style = newStyle
        handler.post {
            if (style !== newStyle) return@post
            val problem = when {
                MapboxOptions.accessToken.isBlank() -> "Unauthorized: no access token"
                !(extension.style.startsWith("mapbox://styles/") || extension.style.startsWith("http") ||
                    extension.style.trimStart().startsWith("{")) -> "Invalid style URI: ${extension.style}"
                else -> null
            }
            if (problem != null) {
                val error = MapLoadingError(MapLoadingErrorType.STYLE, problem, null, Date())
                errorListeners.toList().forEach { it.run(error) }
                return@post
            }
            newStyle.isStyleLoaded = true
            extension.sources.forEach { newStyle.addStyleSource(it) }
            extension.layers.forEach { newStyle.addStyleLayer(it, null) }
            onStyleLoaded?.onStyleLoaded(newStyle)
            val pending = pendingStyleCallbacks.toList()
            pendingStyleCallbacks.clear()
            pending.forEach { it.onStyleLoaded(newStyle) }
            val event = StyleLoaded(Date())
            styleLoadedListeners.toList().forEach { it.run(event) }
            redraw()
        }
    }

    fun triggerRepaint() = redraw()

    // Web Mercator in screen pixels: the world is 512 * 2^zoom logical pixels wide.
    private fun worldSize(zoom: Double) = 512.0 * 2.0.pow(zoom) * pixelRatio()
    private fun mercatorX(longitude: Double, zoom: Double) = (longitude + 180.0) / 360.0 * worldSize(zoom)
    private fun mercatorY(latitude: Double, zoom: Double): Double {
        val rad = latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180.0
        return (1.0 - ln(tan(PI / 4 + rad / 2)) / PI) / 2.0 * worldSize(zoom)
    }

    private fun project(point: Point, camera: CameraOptions): ScreenCoordinate {
        val zoom = camera.zoom ?: cameraState.zoom
        val center = camera.center ?: cameraState.center
        val (width, height) = size()
        return ScreenCoordinate(
            mercatorX(point.longitude(), zoom) - mercatorX(center.longitude(), zoom) + width / 2.0,
            mercatorY(point.latitude(), zoom) - mercatorY(center.latitude(), zoom) + height / 2.0,
        )
    }

    private fun unproject(pixel: ScreenCoordinate, camera: CameraOptions): Point {
        val zoom = camera.zoom ?: cameraState.zoom
        val center = camera.center ?: cameraState.center
        val (width, height) = size()
        val world = worldSize(zoom)
        val x = mercatorX(center.longitude(), zoom) + pixel.x - width / 2.0
        val y = mercatorY(center.latitude(), zoom) + pixel.y - height / 2.0
        val longitude = x / world * 360.0 - 180.0
        val latitude = atan(kotlin.math.sinh(PI * (1 - 2 * y / world))) * 180.0 / PI
        return Point.fromLngLat(longitude, latitude)
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = project(coordinate, CameraOptions.Builder().build())

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = unproject(pixel, CameraOptions.Builder().build())

    fun coordinatesForPixels(pixels: List<ScreenCoordinate>): List<Point> = pixels.map(::coordinateForPixel)

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val (width, height) = size()
        val southwest = unproject(ScreenCoordinate(0.0, height.toDouble()), camera)
        val northeast = unproject(ScreenCoordinate(width.toDouble(), 0.0), camera)
        return CoordinateBounds(southwest, northeast)
    }

    fun coordinateBoundsZoomForCameraUnwrapped(camera: CameraOptions) =
        CoordinateBoundsZoom(coordinateBoundsForCamera(camera), camera.zoom ?: cameraState.zoom)

    /** The camera that shows [bounds] whole inside the view less [padding]. */
    @JvmOverloads
    fun cameraForCoordinateBounds(
        bounds: CoordinateBounds,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null,
    ): CameraOptions {
        val (width, height) = size()
        val insets = padding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val zoomAt0 = CameraOptions.Builder().zoom(0.0).center(bounds.center()).build()
        val sw = project(bounds.southwest, zoomAt0)
        val ne = project(bounds.northeast, zoomAt0)
        val spanX = (ne.x - sw.x).coerceAtLeast(1e-9)
        val spanY = (sw.y - ne.y).coerceAtLeast(1e-9)
        val fitX = (width - insets.left - insets.right).coerceAtLeast(1.0) / spanX
        val fitY = (height - insets.top - insets.bottom).coerceAtLeast(1.0) / spanY
        val zoom = (ln(minOf(fitX, fitY)) / ln(2.0)).coerceIn(this.bounds.minZoom, this.bounds.maxZoom)
        return CameraOptions.Builder().center(bounds.center()).zoom(zoom).bearing(bearing).pitch(pitch).build()
    }

    @JvmOverloads
    fun cameraForCoordinates(
        coordinates: List<Point>,
        padding: EdgeInsets? = null,
        bearing: Double? = null,
        pitch: Double? = null,
    ): CameraOptions {
        val southwest = Point.fromLngLat(coordinates.minOf { it.longitude() }, coordinates.minOf { it.latitude() })
        val northeast = Point.fromLngLat(coordinates.maxOf { it.longitude() }, coordinates.maxOf { it.latitude() })
        return cameraForCoordinateBounds(CoordinateBounds(southwest, northeast), padding, bearing, pitch)
    }

    /**
     * Features of the shown layers (those of [options], or all) that lie under [geometry]: points within 10 pixels,
     * polygons that hold the place. Only GeoJSON sources hold features here; vector tiles are not fetched.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ): Cancelable {
        val style = style
        val found = ArrayList<QueriedRenderedFeature>()
        val box = geometry.screenBox ?: geometry.screenCoordinate!!.let {
            listOf(ScreenCoordinate(it.x - 10, it.y - 10), ScreenCoordinate(it.x + 10, it.y + 10))
        }
        val centerPoint = coordinateForPixel(ScreenCoordinate((box[0].x + box[1].x) / 2, (box[0].y + box[1].y) / 2))
        style?.layerObjects?.asReversed()?.forEach { layer ->
            if (options.layerIds != null && layer.layerId !in options.layerIds) return@forEach
            if (layer.visibility == Visibility.NONE) return@forEach
            val source = layer.sourceId?.let { style.source(it) } as? GeoJsonSource ?: return@forEach
            for (feature in source.features) {
                val properties = feature.properties()?.entrySet()?.associate { (key, value) ->
                    key to (if (value.isJsonPrimitive) value.asJsonPrimitive.let { p -> if (p.isNumber) p.asNumber else if (p.isBoolean) p.asBoolean else p.asString } else value)
                }.orEmpty()
                if (layer.filter?.evaluate(properties) == false) continue
                if ((options.filter as? Expression)?.evaluate(properties) == false) continue
                val hit = when (val g = feature.geometry()) {
                    is Point -> pixelForCoordinate(g).let { it.x in box[0].x..box[1].x && it.y in box[0].y..box[1].y }
                    is Polygon -> TurfJoins.inside(centerPoint, g)
                    is MultiPolygon -> TurfJoins.inside(centerPoint, g)
                    else -> false
                }
                if (hit) found.add(QueriedRenderedFeature(QueriedFeature(feature, source.sourceId, null, com.mapbox.bindgen.Value(null)), listOf(layer.layerId)))
            }
        }
        handler.post { callback.run(Expected.success(found)) }
        return Cancelable { }
    }

    /** Sets the map's gesture options; [block] gets the gestures plugin of the map's view. */
    fun gesturesPlugin(block: GesturesPlugin.() -> Unit) {
        gestures?.block()
    }

    companion object {
        private val MAX_LATITUDE = atan(kotlin.math.sinh(PI)) * 180.0 / PI
    }
}
