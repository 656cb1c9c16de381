// Stand-in for the Mapbox Maps SDK style layers (com.mapbox.maps.extension.style.layers, not served): a layer keeps
// its id, source, filter and paint/layout properties; once added to a style, a change redraws the map stand-in.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String?) {
    abstract val layerType: String

    /** Property name (as in the style spec) to value: a literal, an enum, a list or an Expression. */
    val properties = LinkedHashMap<String, Any?>()

    internal var delegate: MapboxStyleManager? = null

    val visibility: Visibility? get() = properties["visibility"] as Visibility?
    val sourceLayer: String? get() = properties["source-layer"] as String?
    val filter: Expression? get() = properties["filter"] as Expression?

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Layer> set(name: String, value: Any?): T {
        properties[name] = value
        delegate?.onChanged()
        return this as T
    }

    open fun visibility(visibility: Visibility): Layer = set("visibility", visibility)

    fun bindTo(delegate: MapboxStyleManager, position: LayerPosition? = null) {
        delegate.addStyleLayer(this, position).onError { throw IllegalStateException(it) }
    }
}

/** Layers of the style by id, or null; with the type the caller expects, or null. */
fun MapboxStyleManager.getLayer(layerId: String): Layer? = layer(layerId)

inline fun <reified T : Layer> MapboxStyleManager.getLayerAs(layerId: String): T? = getLayer(layerId) as? T

fun MapboxStyleManager.addLayer(layer: Layer) = layer.bindTo(this)

fun MapboxStyleManager.addLayerAbove(layer: Layer, above: String?) = layer.bindTo(this, LayerPosition(above, null, null))

fun MapboxStyleManager.addLayerBelow(layer: Layer, below: String?) = layer.bindTo(this, LayerPosition(null, below, null))

fun MapboxStyleManager.addLayerAt(layer: Layer, index: Int?) = layer.bindTo(this, LayerPosition(null, null, index))
