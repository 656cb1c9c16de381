/*
 * Styles a fill-extrusion layer for features of the "typhoon" source layer that pass
 * StormWarningAreaFilter.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.switchCase
import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.layers.generated.FillExtrusionLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Color and height use the same CLASSID test: 50, 55 or 20 gives red at height 350, and anything
 * else gives white at height 0.
 */
internal val StormWarningAreaLayerDsl: FillExtrusionLayerDsl.() -> Unit = {
    sourceLayer("typhoon")
    filter(any(StormWarningAreaFilter))
    fillExtrusionColor(switchCase(StormWarningAreaColor))
    fillExtrusionHeight(switchCase(StormWarningAreaHeight))
    fillExtrusionOpacity(0.2)
    visibility(Visibility.VISIBLE)
}
