/*
 * Styles a fill layer from the typhoon source layer. A single eq comparison keeps only features
 * whose CLASSID equals 20, and they are filled with #FF0000 at 0.2 opacity.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object StormAreaLayerConfig : (FillLayerDsl) -> Unit {
    override fun invoke(dsl: FillLayerDsl) {
        dsl.sourceLayer("typhoon")
        dsl.filter(eq(StormAreaClassIdFilter))
        dsl.fillColor("#FF0000")
        dsl.fillOpacity(0.2)
        dsl.visibility(Visibility.VISIBLE)
    }
}
