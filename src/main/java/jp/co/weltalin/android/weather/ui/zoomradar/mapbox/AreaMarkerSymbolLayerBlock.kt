/*
 * Sets the area marker symbol layer to draw the same registered image at every feature and keep
 * icons even where they collide.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

object AreaMarkerSymbolLayerBlock : (SymbolLayerDsl) -> Unit {
    override fun invoke(dsl: SymbolLayerDsl) {
        dsl.run {
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconImage("AREA_MARKER_IMAGE")
        }
    }
}
