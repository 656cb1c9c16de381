/*
 * Configures the rain-and-snow fill layer. It reads the named source layer, keeps features with DN
 * below 13, colors them by DN, and fills at 50% opacity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class RainSnowModeControllerLayer(private val layerName: String) : (FillLayerDsl) -> Unit {
    override fun invoke(dsl: FillLayerDsl) {
        dsl.sourceLayer(layerName)
        // The cutoff of 13 lets through exactly the DN values 1–12 that the color table lists, and
        // drops DN 13 and higher.
        dsl.filter(lt(RainSnowModeControllerLayerFilter))
        dsl.fillColor(match(RainSnowModeControllerLayerColor))
        dsl.fillAntialias(false)
        dsl.fillOpacity(0.5)
        dsl.visibility(Visibility.VISIBLE)
    }
}
