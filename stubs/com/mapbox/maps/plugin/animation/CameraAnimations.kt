// Stand-in for the Mapbox Maps SDK camera animation plugin (com.mapbox.maps.plugin.animation, not served): an
// animation ends at once at its target camera.
package com.mapbox.maps.plugin.animation

import com.mapbox.common.Cancelable
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate

class MapAnimationOptions(val duration: Long?, val startDelay: Long?) {
    class Builder {
        private var duration: Long? = null
        private var startDelay: Long? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun startDelay(startDelay: Long) = apply { this.startDelay = startDelay }
        fun build() = MapAnimationOptions(duration, startDelay)
    }

    companion object {
        @JvmStatic
        fun mapAnimationOptions(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}

class CameraAnimationsPlugin internal constructor(private val map: MapboxMap) {
    private var anchor: ScreenCoordinate? = null

    /** The point the next zoom pivots on; null for the centre. */
    fun getAnchor(): ScreenCoordinate? = anchor

    fun setAnchor(anchor: ScreenCoordinate?) {
        this.anchor = anchor
    }

    @JvmOverloads
    fun easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable = jump(cameraOptions)

    @JvmOverloads
    fun flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable = jump(cameraOptions)

    private fun jump(cameraOptions: CameraOptions): Cancelable {
        map.setCamera(cameraOptions)
        return Cancelable { }
    }
}

object CameraAnimationsUtils {
    @JvmStatic
    fun getCamera(mapView: MapView): CameraAnimationsPlugin = mapView.cameraPlugin
}

val MapView.camera: CameraAnimationsPlugin get() = cameraPlugin

@JvmOverloads
fun MapboxMap.flyTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
    setCamera(cameraOptions)
    return Cancelable { }
}

@JvmOverloads
fun MapboxMap.easeTo(cameraOptions: CameraOptions, animationOptions: MapAnimationOptions? = null): Cancelable {
    setCamera(cameraOptions)
    return Cancelable { }
}
