/*
 * Labels the CLASSID 10 features of the "typhoon" source layer with their DISPNAME text, in red
 * with a white halo.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * The text's top-left corner sits on the point, moved 0.5 em to the right. The iconTextFit padding
 * (top, right, bottom, left) stretches any icon around the text.
 */
internal val TyphoonLabelLayerDsl: SymbolLayerDsl.() -> Unit = {
    sourceLayer("typhoon")
    filter(eq(TyphoonLabelFilter))
    textField(get("DISPNAME"))
    textAnchor(TextAnchor.TOP_LEFT)
    textSize(18.0)
    textOffset(listOf(0.5, 0.0))
    iconTextFit(IconTextFit.BOTH)
    iconTextFitPadding(listOf(0.0, 4.0, 3.0, 4.0))
    textColor("#E00000")
    textHaloColor("#FFFFFF")
    textHaloWidth(1.0)
    visibility(Visibility.VISIBLE)
}
