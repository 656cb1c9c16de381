// Stand-in for the Mapbox Maps SDK view annotation manager (com.mapbox.maps.viewannotation, not served): keeps the
// views added to the map, places each over its geometry's point by its first anchor (again after each camera
// change) and tells its listeners where each stands and whether it shows.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.OnViewAnnotationUpdatedListener
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions

class ViewAnnotationManager internal constructor(private val mapView: MapView) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()
    private val listeners = LinkedHashSet<OnViewAnnotationUpdatedListener>()

    /** The views on the map now, with their options. */
    val annotationViews: Map<View, ViewAnnotationOptions> get() = annotations

    init {
        mapView.mapboxMap.subscribeCameraChanged { annotations.keys.toList().forEach(::place) }
        mapView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> annotations.keys.toList().forEach(::place) }
    }

    /** Inflates [resId] into the map view and keeps it at the options' point. */
    fun addViewAnnotation(resId: Int, options: ViewAnnotationOptions): View {
        val view = LayoutInflater.from(mapView.context).inflate(resId, mapView, false)
        addViewAnnotation(view, options)
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> place(v) }
        return view
    }

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        annotations[view] = options
        if (view.parent == null) mapView.addView(view)
        place(view)
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun removeAllViewAnnotations() {
        annotations.keys.toList().forEach(::removeViewAnnotation)
    }

    fun addOnViewAnnotationUpdatedListener(listener: OnViewAnnotationUpdatedListener) {
        listeners.add(listener)
    }

    fun removeOnViewAnnotationUpdatedListener(listener: OnViewAnnotationUpdatedListener) {
        listeners.remove(listener)
    }

    private fun place(view: View) {
        val options = annotations[view] ?: return
        val point = options.annotatedFeature as? Point ?: return
        val pixel = mapView.mapboxMap.pixelForCoordinate(point)
        val anchor = options.variableAnchors?.firstOrNull()
        val width = view.width.toDouble()
        val height = view.height.toDouble()
        val left = pixel.x - when (anchor?.anchor) {
            ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.LEFT, ViewAnnotationAnchor.BOTTOM_LEFT -> 0.0
            ViewAnnotationAnchor.TOP_RIGHT, ViewAnnotationAnchor.RIGHT, ViewAnnotationAnchor.BOTTOM_RIGHT -> width
            else -> width / 2
        } + (anchor?.offsetX ?: 0.0)
        val top = pixel.y - when (anchor?.anchor) {
            ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.TOP, ViewAnnotationAnchor.TOP_RIGHT -> 0.0
            ViewAnnotationAnchor.BOTTOM_LEFT, ViewAnnotationAnchor.BOTTOM, ViewAnnotationAnchor.BOTTOM_RIGHT -> height
            else -> height / 2
        } - (anchor?.offsetY ?: 0.0)
        view.translationX = left.toFloat()
        view.translationY = top.toFloat()
        val visible = options.visible != false
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        listeners.toList().forEach {
            it.onViewAnnotationPositionUpdated(view, ScreenCoordinate(left, top), width, height)
            it.onViewAnnotationVisibilityUpdated(view, visible)
        }
    }
}
