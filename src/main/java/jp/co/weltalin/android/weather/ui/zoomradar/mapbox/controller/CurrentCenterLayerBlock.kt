/*
 * Configures a circle layer that draws typhoon source-layer features whose CLASSID equals 10 as
 * fixed-colour dots of radius 4. It is passed as a builder block to a circle layer DSL.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object CurrentCenterLayerBlock : (CircleLayerDsl) -> Unit {
    override fun invoke(layer: CircleLayerDsl) {
        layer.sourceLayer("typhoon")
        layer.filter(eq { get("CLASSID"); literal(10L) })
        layer.circleColor("#1E26B9")
        layer.circleRadius(4.0)
        layer.visibility(Visibility.VISIBLE)
    }
}
