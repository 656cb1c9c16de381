// Stand-in for the Mapbox Maps SDK style DSL entry (com.mapbox.maps.extension.style.style, not served): a style
// URI with the sources and layers to add once it is loaded.
package com.mapbox.maps.extension.style

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleExtension(val style: String) {
    val sources = ArrayList<Source>()
    val layers = ArrayList<Layer>()

    operator fun Source.unaryPlus() { sources.add(this) }
    operator fun Layer.unaryPlus() { layers.add(this) }
}

fun style(style: String, block: StyleExtension.() -> Unit): StyleExtension = StyleExtension(style).apply(block)
