/*
 * Configures the rain fill layer. It reads the named source layer, keeps features with DN below
 * 15, colors them by DN, and fills at 50% opacity without antialiasing.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class RainModeControllerLayer(private val layerName: String) : (FillLayerDsl) -> Unit {
    override fun invoke(dsl: FillLayerDsl) {
        dsl.sourceLayer(layerName)
        // The cutoff of 15 sits one above the highest DN in the color table, so DN 1–14 are drawn
        // in their listed colors.
        dsl.filter(lt(RainModeControllerLayerFilter))
        dsl.fillColor(match(RainModeControllerLayerColor))
        dsl.fillAntialias(false)
        dsl.fillOpacity(0.5)
        dsl.visibility(Visibility.VISIBLE)
    }
}
