package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

/**
 * Takes sourceId first, while symbolLayer takes layerId first; the styling comes from
 * DateLabelLayerDsl.
 */
internal fun TyphoonModeController.makeDateLabelLayer(sourceId: String, layerId: String): Layer {
    return symbolLayer(layerId, sourceId, DateLabelLayerDsl)
}
