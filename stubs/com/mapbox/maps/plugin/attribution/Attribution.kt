// Stand-in for the Mapbox Maps SDK attribution plugin (com.mapbox.maps.plugin.attribution, not served): keeps its
// settings; the app shows its own attribution dialog.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true
    var clickable = true
    var position = 0
    var marginLeft = 0f
    var marginBottom = 0f

    fun updateSettings(block: AttributionPlugin.() -> Unit) = block()
}

fun MapView.getAttribution(): AttributionPlugin = attributionPlugin
