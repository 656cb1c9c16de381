/*
 * Presents TyphoonModeController.makeProbabilityCircleTangentLayer, bound to one controller, as a
 * function taking a source id and a layer id and returning a Mapbox Layer.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProbabilityCircleTangentLayerFunction(controller: TyphoonModeController) : FunctionReferenceImpl(2, controller, TyphoonModeController::class.java, "makeProbabilityCircleTangentLayer", "makeProbabilityCircleTangentLayer\$app_release(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;", 0), Function2<String, String, Layer> {

    override fun invoke(sourceId: String, layerId: String): Layer {
        // Delegates to the bound controller and returns whatever layer it builds.
        return (receiver as TyphoonModeController).makeProbabilityCircleTangentLayer(sourceId, layerId)
    }
}
