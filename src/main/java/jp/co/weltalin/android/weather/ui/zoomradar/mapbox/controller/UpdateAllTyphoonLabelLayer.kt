package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer

/**
 * Builds the typhoon-name symbol layer. symbolLayer takes layerId before sourceId.
 */
internal fun TyphoonModeController.makeTyphoonLabelLayer(sourceId: String, layerId: String): Layer {
    return symbolLayer(layerId, sourceId, TyphoonLabelLayerDsl)
}
