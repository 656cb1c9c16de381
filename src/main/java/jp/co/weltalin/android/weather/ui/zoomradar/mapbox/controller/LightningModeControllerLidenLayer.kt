/*
 * Configures a symbol layer that draws the thunder icon for each feature of the named source
 * layer, scaled to 0.4 of the image size.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class LightningModeControllerLidenLayer(private val layerName: String) : (SymbolLayerDsl) -> Unit {
    override fun invoke(dsl: SymbolLayerDsl) {
        dsl.sourceLayer(layerName)
        dsl.iconImage("yj_weather_thunder")
        dsl.iconSize(0.4)
        // Allowing overlap and ignoring placement keeps icons drawn when they collide, and stops
        // them from hiding other symbols.
        dsl.iconAllowOverlap(true)
        dsl.iconIgnorePlacement(true)
        dsl.visibility(Visibility.VISIBLE)
    }
}
