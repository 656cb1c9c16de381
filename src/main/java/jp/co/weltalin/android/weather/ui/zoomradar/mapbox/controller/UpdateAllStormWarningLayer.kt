package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.fillExtrusionLayer

/**
 * Builds the storm-warning extrusion layer. StormWarningAreaLayerDsl sets its source layer,
 * filter, color and height.
 */
internal fun TyphoonModeController.makeStormWarningAreaLayer(
    sourceId: String,
    layerId: String
): Layer {
    return fillExtrusionLayer(layerId, sourceId, StormWarningAreaLayerDsl)
}
