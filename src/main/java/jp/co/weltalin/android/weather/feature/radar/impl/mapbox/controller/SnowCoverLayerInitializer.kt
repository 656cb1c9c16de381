/*
 * Styles fills from source layer "snowcover_0", keeping DN below 14, colored by
 * SnowCoverLayerColor at half opacity.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object SnowCoverLayerInitializer : (FillLayerDsl) -> Unit {
    override fun invoke(fill: FillLayerDsl) {
        fill.apply {
            // The source layer name is fixed here rather than taken from a constructor as in the
            // other fill initializers.
            sourceLayer("snowcover_0")
            filter(lt(SnowCoverLayerFilter))
            fillColor(match(SnowCoverLayerColor))
            fillAntialias(false)
            fillOpacity(0.5)
            visibility(Visibility.VISIBLE)
        }
    }
}
