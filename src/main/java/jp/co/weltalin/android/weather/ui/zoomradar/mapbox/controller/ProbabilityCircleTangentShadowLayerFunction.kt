/*
 * Wraps TyphoonModeController.makeProbabilityCircleTangentShadowLayer, bound to one controller
 * instance, as a two-argument function that maps a source id and a layer id to a Mapbox Layer.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProbabilityCircleTangentShadowLayerFunction(controller: TyphoonModeController) : FunctionReferenceImpl(2, controller, TyphoonModeController::class.java, "makeProbabilityCircleTangentShadowLayer", "makeProbabilityCircleTangentShadowLayer\$app_release(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;", 0), Function2<String, String, Layer> {

    override fun invoke(sourceId: String, layerId: String): Layer {
        // Casts the stored receiver back to the controller and forwards both ids.
        return (receiver as TyphoonModeController).makeProbabilityCircleTangentShadowLayer(sourceId, layerId)
    }
}
