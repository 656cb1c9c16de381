/*
 * Configures a symbol layer to draw an icon, scaled to 0.4, for each feature of the source layer
 * named at construction.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class LightningLidenLayerInitializer(
    private val layerName: String
) : (SymbolLayerDsl) -> Unit {
    override fun invoke(symbolLayer: SymbolLayerDsl) {
        symbolLayer.apply {
            sourceLayer(layerName)
            iconImage("yj_weather_thunder")
            iconSize(0.4)
            // With overlap allowed and placement ignored, icons are still drawn where they
            // collide.
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            visibility(Visibility.VISIBLE)
        }
    }
}
