/*
 * Styles a line layer from the typhoon source layer as a blurred 3-pixel line in #1E26B9 at 0.4
 * opacity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object ProbabilityCircleShadowLayerConfig : (LineLayerDsl) -> Unit {
    override fun invoke(dsl: LineLayerDsl) {
        dsl.sourceLayer("typhoon")
        // all joins both comparisons, so a feature is drawn only when it has CLASSID 42 and a
        // DTTYPE other than the literal.
        dsl.filter(all(ProbabilityCircleShadowFilter))
        dsl.lineColor("#1E26B9")
        dsl.lineWidth(3.0)
        dsl.lineBlur(1.0)
        dsl.lineOpacity(0.4)
        dsl.visibility(Visibility.VISIBLE)
    }
}
