/*
 * Wraps TyphoonModeController.makeProbabilityCircleShadowLayer on one bound controller as a
 * two-argument function that yields a Mapbox Layer for a given source id and layer id.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProbabilityCircleShadowLayerFunction(controller: TyphoonModeController) : FunctionReferenceImpl(2, controller, TyphoonModeController::class.java, "makeProbabilityCircleShadowLayer", "makeProbabilityCircleShadowLayer\$app_release(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;", 0), Function2<String, String, Layer> {

    override fun invoke(sourceId: String, layerId: String): Layer {
        // Both ids go to the bound controller in the order received.
        return (receiver as TyphoonModeController).makeProbabilityCircleShadowLayer(sourceId, layerId)
    }
}
