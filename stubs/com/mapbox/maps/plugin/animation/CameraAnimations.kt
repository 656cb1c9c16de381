// Stand-in for the Mapbox Maps SDK camera animation plugin (com.mapbox.maps.plugin.animation, not served): an
// animation ends at once at its target camera; the centre's listeners hear each camera change.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate

class MapAnimationOptions(val duration: Long?, val startDelay: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun animatorListener(listener: Animator.AnimatorListener) = apply { animatorListener = listener }
        fun build() = MapAnimationOptions(duration, startDelay, animatorListener)
    }

    companion object {
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}

/** Told each new value of a camera property. */
fun interface CameraAnimatorChangeListener<T> {
    fun onChanged(updatedValue: T)
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private var anchor: ScreenCoordinate? = null
    private val centerListeners = LinkedHashSet<CameraAnimatorChangeListener<Point>>()

    init {
        // The stand-in moves the camera at once, so each change of the camera is a step of the centre.
        map.subscribeCameraChanged { event -> centerListeners.toList().forEach { it.onChanged(event.cameraState.center) } }
    }

    fun addCameraCenterChangeListener(listener: CameraAnimatorChangeListener<Point>) {
        centerListeners.add(listener)
    }

    fun removeCameraCenterChangeListener(listener: CameraAnimatorChangeListener<Point>) {
        centerListeners.remove(listener)
    }

    /** The point the next zoom pivots on; null for the centre. */
    fun getAnchor(): ScreenCoordinate? = anchor

    fun setAnchor(anchor: ScreenCoordinate?) {
        this.anchor = anchor
    }

    @JvmOverloads
    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
        map.jump(cameraOptions, animationOptions)

    @JvmOverloads
    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
        map.jump(cameraOptions, animationOptions)
}

/** Moves the camera at once, telling the animation's listener that it started and ended. */
private fun MapboxMap.jump(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions?): Cancelable {
    val animator = ValueAnimator.ofFloat(0f, 1f)
    animationOptions?.animatorListener?.onAnimationStart(animator)
    setCamera(cameraOptions)
    animationOptions?.animatorListener?.onAnimationEnd(animator)
    return Cancelable { }
}

object CameraAnimationsUtils {
    @JvmStatic
    fun getCamera(mapView: MapView): CameraAnimationsPlugin = mapView.cameraPlugin
}

val MapView.camera: CameraAnimationsPlugin get() = cameraPlugin

@JvmOverloads
fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    jump(cameraOptions, animationOptions)

@JvmOverloads
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable =
    jump(cameraOptions, animationOptions)
