/*
 * Configures a line layer on the typhoon source layer that keeps only features with CLASSID 80, 32
 * or 22 and colours each line by that id, at width 1.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.any
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object CurrentLineLayerBlock : (LineLayerDsl) -> Unit {
    override fun invoke(layer: LineLayerDsl) {
        layer.sourceLayer("typhoon")
        layer.filter(
            any {
                eq { get("CLASSID"); literal(80L) }
                eq { get("CLASSID"); literal(32L) }
                eq { get("CLASSID"); literal(22L) }
            }
        )
        layer.lineColor(
            match {
                get("CLASSID")
                // The match expression takes the input first, then label and colour pairs. The
                // final literal is the fallback for any other CLASSID, and the filter above
                // already drops those features.
                literal(80L)
                literal("#1E26B9")
                literal(32L)
                literal("#F2FA00")
                literal(22L)
                literal("#F4352B")
                literal("#F5F5F5")
            }
        )
        layer.lineWidth(1.0)
        layer.visibility(Visibility.VISIBLE)
    }
}
