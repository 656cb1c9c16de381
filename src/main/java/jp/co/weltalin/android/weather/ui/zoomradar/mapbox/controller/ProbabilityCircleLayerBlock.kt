/*
 * Configures a thin line layer for CLASSID 42 features of the typhoon source layer, excluding any
 * feature whose DTTYPE equals the given string.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object ProbabilityCircleLayerBlock : (LineLayerDsl) -> Unit {
    override fun invoke(layer: LineLayerDsl) {
        layer.sourceLayer("typhoon")
        layer.filter(
            all {
                // A feature with no DTTYPE property reads as null here, so it passes this test.
                neq { get("DTTYPE"); literal("実況") }
                eq { get("CLASSID"); literal(42L) }
            }
        )
        layer.lineColor("#FFFFFF")
        layer.lineWidth(1.0)
        layer.visibility(Visibility.VISIBLE)
    }
}
