/*
 * Configures a symbol layer that labels CLASSID 60 features of the typhoon source layer with their
 * DISPNAME text. A white halo is drawn around the text.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.expressions.dsl.generated.eq
import com.mapbox.maps.extension.style.expressions.dsl.generated.get
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.TextAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

internal object DateLabelLayerBlock : (SymbolLayerDsl) -> Unit {
    override fun invoke(layer: SymbolLayerDsl) {
        layer.sourceLayer("typhoon")
        layer.filter(eq { get("CLASSID"); literal(60L) })
        layer.textField(get("DISPNAME"))
        layer.textSize(14.0)
        // The offset, in ems, moves the label half an em to the left. The variable anchors are
        // tried in order, starting with TOP_RIGHT, and the first placement that does not collide
        // is used, so the text always sits to the left of its point.
        layer.textOffset(listOf(-0.5, 0.0))
        layer.textVariableAnchor(
            listOf(
                TextAnchor.TOP_RIGHT.value,
                TextAnchor.RIGHT.value,
                TextAnchor.BOTTOM_RIGHT.value,
            )
        )
        layer.textColor("#1E26B9")
        layer.textHaloColor("#FFFFFF")
        layer.textHaloWidth(1.0)
        layer.visibility(Visibility.VISIBLE)
    }
}
