// Stand-in for the Mapbox Maps SDK gestures plugin (com.mapbox.maps.plugin.gestures, not served): keeps the
// gesture settings and the map click listeners, which the map view calls on a tap.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

class GesturesPlugin internal constructor(private val mapView: MapView?) {
    constructor() : this(null)

    var scrollEnabled = true
    var rotateEnabled = true
    var pitchEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var quickZoomEnabled = true
    var simultaneousRotateAndPinchToZoomEnabled = true
    var increaseRotateThresholdWhenPinchingToZoom = true
    var scrollDecelerationEnabled = true
    var rotateDecelerationEnabled = true
    var pinchToZoomDecelerationEnabled = true

    /** The point that zoom and rotate gestures pivot on; null for the view's centre. */
    var focalPoint: com.mapbox.maps.ScreenCoordinate? = null

    private val clickListeners = ArrayList<OnMapClickListener>()

    fun addOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.add(listener)
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        clickListeners.remove(listener)
    }

    fun updateSettings(block: GesturesPlugin.() -> Unit) = block()

    /** Hands a click at [point] to the listeners, newest first, until one consumes it. */
    fun dispatchClick(point: Point): Boolean = clickListeners.asReversed().toList().any { it.onMapClick(point) }
}

val MapView.gestures: GesturesPlugin get() = gesturesPlugin

fun MapView.addOnMapClickListener(listener: OnMapClickListener) = gesturesPlugin.addOnMapClickListener(listener)

fun MapView.removeOnMapClickListener(listener: OnMapClickListener) = gesturesPlugin.removeOnMapClickListener(listener)

fun com.mapbox.maps.MapboxMap.addOnMapClickListener(listener: OnMapClickListener) = gesturesPlugin { addOnMapClickListener(listener) }
