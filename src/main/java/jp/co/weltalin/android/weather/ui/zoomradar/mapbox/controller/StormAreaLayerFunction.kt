/*
 * Exposes TyphoonModeController.makeStormAreaLayer on a bound controller as a two-argument
 * function from a source id and a layer id to a Mapbox Layer.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class StormAreaLayerFunction(controller: TyphoonModeController) : FunctionReferenceImpl(2, controller, TyphoonModeController::class.java, "makeStormAreaLayer", "makeStormAreaLayer\$app_release(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;", 0), Function2<String, String, Layer> {

    override fun invoke(sourceId: String, layerId: String): Layer {
        // Both ids pass through unchanged to the bound controller.
        return (receiver as TyphoonModeController).makeStormAreaLayer(sourceId, layerId)
    }
}
