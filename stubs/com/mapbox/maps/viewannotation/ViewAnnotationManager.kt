// Stand-in for the Mapbox Maps SDK view annotations (com.mapbox.maps.viewannotation, not served): a view inflated
// into the map view and kept at its geographic point, moved with the camera; only the calls the app makes.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

class ViewAnnotationManager(private val mapView: MapView) {
    private val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    init {
        mapView.mapboxMap.subscribeCameraChanged { place() }
        mapView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> place() }
    }

    /** Inflates [resId] into the map view and keeps it at the options' point. */
    fun addViewAnnotation(resId: Int, options: ViewAnnotationOptions): View {
        val view = LayoutInflater.from(mapView.context).inflate(resId, mapView, false)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        annotations[view] = options
        mapView.addView(view)
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> place(v) }
        place(view)
        return view
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (annotations.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun removeAllViewAnnotations() {
        annotations.keys.forEach { mapView.removeView(it) }
        annotations.clear()
    }

    private fun place() = annotations.keys.forEach(::place)

    /** Puts [view] at its point, by its first anchor (a positive offsetY lifts it). */
    private fun place(view: View) {
        val options = annotations[view] ?: return
        val pixel = mapView.mapboxMap.pixelForCoordinate(options.geometry ?: return)
        val anchor = options.variableAnchors.firstOrNull() ?: ViewAnnotationAnchorConfig.Builder().build()
        val x = when (anchor.anchor) {
            ViewAnnotationAnchor.LEFT, ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.BOTTOM_LEFT -> pixel.x
            ViewAnnotationAnchor.RIGHT, ViewAnnotationAnchor.TOP_RIGHT, ViewAnnotationAnchor.BOTTOM_RIGHT -> pixel.x - view.width
            else -> pixel.x - view.width / 2.0
        }
        val y = when (anchor.anchor) {
            ViewAnnotationAnchor.TOP, ViewAnnotationAnchor.TOP_LEFT, ViewAnnotationAnchor.TOP_RIGHT -> pixel.y
            ViewAnnotationAnchor.BOTTOM, ViewAnnotationAnchor.BOTTOM_LEFT, ViewAnnotationAnchor.BOTTOM_RIGHT -> pixel.y - view.height
            else -> pixel.y - view.height / 2.0
        }
        view.x = (x + anchor.offsetX).toFloat()
        view.y = (y - anchor.offsetY).toFloat()
    }
}

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

fun ViewAnnotationOptions.Builder.geometry(point: Point) = apply { geometry = point }
