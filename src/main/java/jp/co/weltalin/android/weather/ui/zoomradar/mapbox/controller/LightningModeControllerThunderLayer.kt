/*
 * Configures the lightning fill layer. It reads the named source layer, keeps features with DN
 * below 6, colors each one through the DN color table, and fills at 55% opacity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class LightningModeControllerThunderLayer(private val layerName: String) : (FillLayerDsl) -> Unit {
    override fun invoke(dsl: FillLayerDsl) {
        dsl.sourceLayer(layerName)
        // The filter cutoff and the color table must stay in step: DN 5 passes and gets #C800FF,
        // while DN 6 never reaches the table.
        dsl.filter(lt(LightningModeControllerThunderFilter))
        dsl.fillColor(match(LightningModeControllerThunderColor))
        // With antialiasing off, the edges of neighbouring fill cells are not smoothed.
        dsl.fillAntialias(false)
        dsl.fillOpacity(0.55)
        dsl.visibility(Visibility.VISIBLE)
    }
}
