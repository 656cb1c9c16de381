/*
 * Wraps TyphoonModeController.makeCurrentCenterLayer, bound to one controller, as a two-argument
 * function that builds a Mapbox Layer from a source id and a layer id.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller

import com.mapbox.maps.extension.style.layers.Layer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CurrentCenterLayerFunction(controller: TyphoonModeController) : FunctionReferenceImpl(2, controller, TyphoonModeController::class.java, "makeCurrentCenterLayer", "makeCurrentCenterLayer\$app_release(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;", 0), Function2<String, String, Layer> {

    override fun invoke(sourceId: String, layerId: String): Layer {
        // Passes both ids unchanged to the bound controller.
        return (receiver as TyphoonModeController).makeCurrentCenterLayer(sourceId, layerId)
    }
}
