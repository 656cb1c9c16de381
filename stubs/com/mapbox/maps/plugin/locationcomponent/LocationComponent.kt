// Stand-in for the Mapbox Maps SDK location component plugin (com.mapbox.maps.plugin.locationcomponent, not
// served): keeps its settings (shown or not, pulsing); the placeholder map draws no puck.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView

class LocationComponentPlugin internal constructor() {
    var enabled = false
    var pulsingEnabled = false
    var pulsingColor = 0
    var showAccuracyRing = false
    var puckBearingEnabled = false
    var locationPuck: Any? = null

    fun updateSettings(block: LocationComponentPlugin.() -> Unit) = block()
}

val MapView.location: LocationComponentPlugin get() = locationPlugin
