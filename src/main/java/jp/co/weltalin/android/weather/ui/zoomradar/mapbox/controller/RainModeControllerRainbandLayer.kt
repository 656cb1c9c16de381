/*
 * Styles a line layer in red, 4 pixels wide and visible. It sets no source layer or filter, only
 * color, width and visibility.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object RainModeControllerRainbandLayer : (LineLayerDsl) -> Unit {
    override fun invoke(dsl: LineLayerDsl) {
        dsl.lineColor("#F30216")
        dsl.lineWidth(4.0)
        dsl.visibility(Visibility.VISIBLE)
    }
}
