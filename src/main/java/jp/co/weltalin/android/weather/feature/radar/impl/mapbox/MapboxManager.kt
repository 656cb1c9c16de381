package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.ModeController
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.RainModeController

/**
 * 地図とモードごとのレイヤーコントローラーをつなぐ。
 */
internal class MapboxManager(val mapView: MapView, val styleUri: String) {

    val map: MapboxMap get() = mapView.mapboxMap

    /** The loaded style, or null while another one loads. */
    var style: Style? = null

    val frameController = RainModeController(styleUri)

    /** Style and mode changes reach the controllers in this order. */
    val styleListeners: List<ModeController> = listOf(frameController)

    fun moveCamera(cameraOptions: CameraOptions) {
        map.setCamera(cameraOptions)
    }

    companion object {
        /** Shows the style's own layers that belong to [mode]. */
        fun applyStyle(style: Style, mode: RadarMode) {
            style.getLayer("overlay-black")?.visibility(if (mode == RadarMode.LIGHTNING) Visibility.VISIBLE else Visibility.NONE)
            style.getLayer("AREA_MARKER_LAYER")?.visibility(if (mode != RadarMode.TYPHOON) Visibility.VISIBLE else Visibility.NONE)
        }
    }
}
