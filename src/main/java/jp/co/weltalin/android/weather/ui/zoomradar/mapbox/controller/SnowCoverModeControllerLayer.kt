/*
 * Configures the snow cover fill layer, which is bound to the fixed source layer "snowcover_0". It
 * keeps features with DN below 14, colors them by DN, and fills at 50% opacity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.lt
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object SnowCoverModeControllerLayer : (FillLayerDsl) -> Unit {
    override fun invoke(dsl: FillLayerDsl) {
        // The source layer name is fixed here rather than passed in, so it only matches tilesets
        // that contain "snowcover_0".
        dsl.sourceLayer("snowcover_0")
        dsl.filter(lt(SnowCoverModeControllerLayerFilter))
        dsl.fillColor(match(SnowCoverModeControllerLayerColor))
        dsl.fillAntialias(false)
        dsl.fillOpacity(0.5)
        dsl.visibility(Visibility.VISIBLE)
    }
}
