/*
 * Styles a fill layer for the named source layer, keeping features with DN below 15 and coloring
 * them by RainLayerColor at half opacity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class RainLayerInitializer(private val layerName: String) : (FillLayerDsl) -> Unit {
    override fun invoke(fill: FillLayerDsl) {
        fill.apply {
            sourceLayer(layerName)
            // lt compares RainLayerFilter's DN read with 15, so DN 14 passes and DN 15 is dropped.
            filter(lt(RainLayerFilter))
            fillColor(match(RainLayerColor))
            fillAntialias(false)
            fillOpacity(0.5)
            visibility(Visibility.VISIBLE)
        }
    }
}
