// Stand-in for the Mapbox Maps SDK style (com.mapbox.maps.Style / MapboxStyleManager, not served): keeps the
// style URI and the sources, layers (in drawing order, custom layers included) and images the app adds, answers
// queries about them, and tells its map to redraw when one changes. A style loaded from a URI starts empty: a layer
// added against one of the style's own layers, which the stand-in doesn't have, goes on top.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.bindgen.DataRef
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source
import java.nio.ByteBuffer

open class MapboxStyleManager internal constructor(val styleURI: String, private val onChange: () -> Unit) {

    var isStyleLoaded: Boolean = false
        internal set

    private val layers = ArrayList<Layer>()
    private val sources = LinkedHashMap<String, Source>()
    private val images = HashMap<String, Image>()

    /** The layers from bottom to top. */
    val styleLayers: List<StyleObjectInfo> get() = layers.map { StyleObjectInfo(it.layerId, it.layerType) }
    val styleSources: List<StyleObjectInfo> get() = sources.values.map { StyleObjectInfo(it.sourceId, it.type) }

    /** The layer objects from bottom to top, as the map stand-in draws them. */
    val layerObjects: List<Layer> get() = layers.toList()

    fun layer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }
    fun source(sourceId: String): Source? = sources[sourceId]

    fun styleLayerExists(layerId: String) = layer(layerId) != null
    fun styleSourceExists(sourceId: String) = sourceId in sources

    fun addStyleLayer(layer: Layer, position: LayerPosition?): Expected<String, None> {
        if (styleLayerExists(layer.layerId)) return Expected.failure("Layer ${layer.layerId} already exists")
        val index = indexFor(position) ?: layers.size
        layers.add(index, layer)
        layer.delegate = this
        onChanged()
        return Expected.success(None.getInstance())
    }

    fun moveStyleLayer(layerId: String, position: LayerPosition?): Expected<String, None> {
        val layer = layer(layerId) ?: return Expected.failure("Layer $layerId is not in style")
        val oldIndex = layers.indexOf(layer)
        layers.remove(layer)
        val index = indexFor(position)
        layers.add(index ?: oldIndex, layer)
        if (index == null) return Expected.failure("Could not find layer for position $position")
        onChanged()
        return Expected.success(None.getInstance())
    }

    private fun indexFor(position: LayerPosition?): Int? = when {
        position?.above != null -> layers.indexOfFirst { it.layerId == position.above }.takeIf { it >= 0 }?.plus(1)
        position?.below != null -> layers.indexOfFirst { it.layerId == position.below }.takeIf { it >= 0 }
        position?.at != null -> position.at.takeIf { it in 0..layers.size }
        else -> layers.size
    }

    fun addStyleCustomLayer(layerId: String, layerHost: CustomLayerHost, layerPosition: LayerPosition?): Expected<String, None> {
        val result = addStyleLayer(CustomLayer(layerId, layerHost), layerPosition)
        if (result.isValue) layerHost.initialize()
        return result
    }

    fun removeStyleLayer(layerId: String): Expected<String, None> {
        val layer = layer(layerId) ?: return Expected.failure("Layer $layerId is not in style")
        layers.remove(layer)
        layer.delegate = null
        (layer as? CustomLayer)?.host?.deinitialize()
        onChanged()
        return Expected.success(None.getInstance())
    }

    fun addStyleSource(source: Source): Expected<String, None> {
        if (source.sourceId in sources) return Expected.failure("Source ${source.sourceId} already exists")
        sources[source.sourceId] = source
        source.delegate = this
        onChanged()
        return Expected.success(None.getInstance())
    }

    fun removeStyleSource(sourceId: String): Expected<String, None> {
        if (sourceId !in sources) return Expected.failure("Source $sourceId is not in style")
        if (layers.any { it.sourceId == sourceId }) return Expected.failure("Source $sourceId is in use")
        sources.remove(sourceId)?.delegate = null
        onChanged()
        return Expected.success(None.getInstance())
    }

    fun updateStyleImageSourceImage(sourceId: String, image: Image): Expected<String, None> {
        val source = sources[sourceId] as? com.mapbox.maps.extension.style.sources.generated.ImageSource
            ?: return Expected.failure("Image source $sourceId is not in style")
        source.updateImage(image)
        return Expected.success(None.getInstance())
    }

    fun addImage(imageId: String, bitmap: Bitmap): Expected<String, None> {
        val buffer = ByteBuffer.allocateDirect(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return addStyleImage(imageId, Image(bitmap.width, bitmap.height, DataRef(buffer)))
    }

    fun addStyleImage(imageId: String, image: Image): Expected<String, None> {
        images[imageId] = image
        onChanged()
        return Expected.success(None.getInstance())
    }

    fun hasStyleImage(imageId: String) = imageId in images
    fun getStyleImage(imageId: String): Image? = images[imageId]

    fun removeStyleImage(imageId: String): Expected<String, None> =
        if (images.remove(imageId) != null) Expected.success(None.getInstance()) else Expected.failure("Image $imageId is not in style")

    internal fun onChanged() = onChange()
}

/** A layer the app draws itself (OpenGL); the stand-in keeps its place and host. */
class CustomLayer(layerId: String, val host: CustomLayerHost) : Layer(layerId, null) {
    override val layerType = "custom"
}

class Style internal constructor(styleURI: String, onChange: () -> Unit) : MapboxStyleManager(styleURI, onChange) {

    /** False once the map has loaded another style in place of this one. */
    var isValid: Boolean = true
        internal set

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v12"
        const val LIGHT = "mapbox://styles/mapbox/light-v11"
        const val DARK = "mapbox://styles/mapbox/dark-v11"
    }
}
