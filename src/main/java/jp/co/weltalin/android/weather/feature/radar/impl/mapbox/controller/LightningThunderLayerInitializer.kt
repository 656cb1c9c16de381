/*
 * Styles a fill layer from the named source layer, painting features that pass the DN-below-6
 * filter with colors from the LightningThunderColor match.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class LightningThunderLayerInitializer(
    private val layerName: String
) : (FillLayerDsl) -> Unit {
    override fun invoke(fillLayer: FillLayerDsl) {
        fillLayer.apply {
            sourceLayer(layerName)
            filter(lt(LightningThunderFilter))
            // DN 1 matches a fully transparent rgba color, so those features pass the filter yet
            // draw nothing visible.
            fillColor(match(LightningThunderColor))
            fillAntialias(false)
            fillOpacity(0.55)
            visibility(Visibility.VISIBLE)
        }
    }
}
