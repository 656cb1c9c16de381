package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Fills the forecast probability circles (CLASSID 42, not the "実況" ones) of the "typhoon" source
 * layer, under the circles' lines, in their white at 0.2 opacity.
 */
internal val ProbabilityCircleFillLayerDsl: FillExtrusionLayerDsl.() -> Unit = {
    sourceLayer("typhoon")
    filter(all(ProbabilityCircleShadowFilter))
    fillExtrusionColor("#FFFFFF")
    fillExtrusionOpacity(0.2)
    visibility(Visibility.VISIBLE)
}
