package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/**
 * スタイルに用意されたアンカーレイヤーの位置にレイヤーを追加する。
 */
object LayerAnchors {
    /**
     * Adds [layer] just below the anchor layer [anchorId], or on top when the style has no such anchor. A layer whose
     * id is already in the style is not added again.
     */
    fun addLayer(style: Style, layer: Layer, anchorId: String) {
        if (style.getLayer(layer.layerId) != null) return
        if (style.getLayer(anchorId) != null) {
            style.addLayerBelow(layer, anchorId)
        } else {
            style.addLayer(layer)
        }
    }

    /** Shows or hides the layer [layerId], when the style has it. */
    fun setVisibility(style: Style, layerId: String, visible: Boolean) {
        style.getLayer(layerId)?.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }
}
