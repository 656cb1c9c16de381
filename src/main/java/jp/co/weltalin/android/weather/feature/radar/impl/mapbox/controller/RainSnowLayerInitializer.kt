/*
 * Styles the named source layer as fills for DN below 13, colored by RainSnowLayerColor at half
 * opacity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal class RainSnowLayerInitializer(private val layerName: String) : (FillLayerDsl) -> Unit {
    override fun invoke(fill: FillLayerDsl) {
        fill.apply {
            sourceLayer(layerName)
            // The cutoff 13 is one past RainSnowLayerColor's last label, so each kept DN from 1 to
            // 12 has its own color.
            filter(lt(RainSnowLayerFilter))
            fillColor(match(RainSnowLayerColor))
            fillAntialias(false)
            fillOpacity(0.5)
            visibility(Visibility.VISIBLE)
        }
    }
}
