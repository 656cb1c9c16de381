package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * The snow depth's fill: the frame names its source layer; its DN steps take the snow cover's colours.
 */
internal class SnowDepthLayerInitializer(private val layerName: String) : (FillLayerDsl) -> Unit {
    override fun invoke(fill: FillLayerDsl) {
        fill.apply {
            sourceLayer(layerName)
            filter(lt(SnowCoverLayerFilter))
            fillColor(match(SnowCoverLayerColor))
            fillAntialias(false)
            fillOpacity(0.5)
            visibility(Visibility.VISIBLE)
        }
    }
}
