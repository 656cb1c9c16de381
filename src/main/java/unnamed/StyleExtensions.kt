@file:JvmName("StyleExtensions")

package unnamed

import android.graphics.Bitmap
import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.extension.style.sources.getSource as sourceOf

/*
 * The radar layers' style helpers (the first commit holds their bodies in the mash-up CommonUtils2, which stays out):
 * each adds or removes only what is, or isn't, in the style already.
 */

fun Style.removeImageIfPresent(id: String) {
    if (getStyleImage(id) != null) {
        removeStyleImage(id)
    }
}

fun Style.removeLayerIfPresent(id: String) {
    if (getLayer(id) != null) {
        removeStyleLayer(id)
    }
}

fun Style.removeSourceIfPresent(id: String) {
    if (getSource(id) != null) {
        removeStyleSource(id)
    }
}

/** An existing source with the same id is kept. */
fun Style.addSourceIfAbsent(source: Source) {
    if (getSource(source.sourceId) == null) {
        addSource(source)
    }
}

/** Any image with this name is removed first so the new bitmap takes the name. */
fun Style.addOrReplaceImage(name: String, image: Bitmap) {
    removeImageIfPresent(name)
    addImage(name, image)
}

/** Adds the layer just above [anchorId] when the style has it, otherwise on top; a layer id is never added twice. */
fun Style.addLayerAbove(layer: Layer, anchorId: String) {
    if (getLayer(layer.layerId) != null) return
    layer.bindTo(this, LayerPosition(anchorId.takeIf { getLayer(it) != null }, null, null))
}

/** Adds the layer just below [anchorId] when the style has it, otherwise on top; a layer id is never added twice. */
fun Style.addLayerBelow(layer: Layer, anchorId: String) {
    if (getLayer(layer.layerId) != null) return
    layer.bindTo(this, LayerPosition(null, anchorId.takeIf { getLayer(it) != null }, null))
}

/** The style's source of that id, or null. */
fun Style.getSource(id: String): Source? = sourceOf(id)
