/*
 * Draws the CLASSID 30 features of the "typhoon" source layer as a flat, translucent yellow fill.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * Antialiasing is off, so polygon edges are drawn without smoothing.
 */
internal val StrongWindAreaLayerDsl: FillLayerDsl.() -> Unit = {
    sourceLayer("typhoon")
    filter(
        eq(StrongWindAreaFilter)
    )
    fillColor("#F2FA00")
    fillAntialias(false)
    fillOpacity(0.25)
    visibility(Visibility.VISIBLE)
}
