/*
 * Styles a line layer from the typhoon source layer as a 1.5-pixel white line at 0.9 opacity,
 * keeping only features with CLASSID 45 and OBJTYPE polyline.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.all
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object ProbabilityCircleTangentLayerConfig : (LineLayerDsl) -> Unit {
    override fun invoke(dsl: LineLayerDsl) {
        dsl.sourceLayer("typhoon")
        dsl.filter(all(ProbabilityCircleTangentFilter))
        dsl.lineColor("#FFFFFF")
        dsl.lineWidth(1.5)
        dsl.lineOpacity(0.9)
        dsl.visibility(Visibility.VISIBLE)
    }
}
