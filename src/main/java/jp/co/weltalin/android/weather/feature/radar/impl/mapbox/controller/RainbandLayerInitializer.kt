/*
 * Styles a line layer with a fixed color, 4 pixels wide and visible; unlike the fill initializers,
 * it sets no source layer or filter.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object RainbandLayerInitializer : (LineLayerDsl) -> Unit {
    override fun invoke(rainBandLayer: LineLayerDsl) {
        rainBandLayer.apply {
            lineColor("#F30216")
            lineWidth(4.0)
            visibility(Visibility.VISIBLE)
        }
    }
}
