// Stand-in for the Mapbox Maps SDK style sources (com.mapbox.maps.extension.style.sources, not served): a source
// keeps its id and data; once added to a style, a change of its data redraws the map stand-in.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.MapboxStyleManager

abstract class Source(val sourceId: String) {
    abstract val type: String

    internal var delegate: MapboxStyleManager? = null

    protected fun changed() {
        delegate?.onChanged()
    }

    fun bindTo(delegate: MapboxStyleManager) {
        delegate.addStyleSource(this).onError { throw IllegalStateException(it) }
    }
}

fun MapboxStyleManager.addSource(source: Source) = source.bindTo(this)

fun MapboxStyleManager.getSource(sourceId: String): Source? = source(sourceId)

inline fun <reified T : Source> MapboxStyleManager.getSourceAs(sourceId: String): T? = getSource(sourceId) as? T
