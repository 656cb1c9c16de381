/*
 * Styles a line layer from the typhoon source layer for the same features as the tangent layer. It
 * draws them as a wider, blurred 2.5-pixel line in #1E26B9 at 0.5 opacity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object ProbabilityCircleTangentShadowLayerConfig : (LineLayerDsl) -> Unit {
    override fun invoke(dsl: LineLayerDsl) {
        dsl.sourceLayer("typhoon")
        dsl.filter(all(ProbabilityCircleTangentShadowFilter))
        dsl.lineColor("#1E26B9")
        dsl.lineWidth(2.5)
        dsl.lineOpacity(0.5)
        dsl.lineBlur(1.0)
        dsl.visibility(Visibility.VISIBLE)
    }
}
