// Stand-in for the Mapbox Maps SDK attribution plugin (com.mapbox.maps.plugin.attribution, not served): keeps its
// settings and the user's telemetry choice; the app shows its own attribution dialog.
package com.mapbox.maps.plugin.attribution

import com.mapbox.maps.MapView

class AttributionPlugin internal constructor() {
    var enabled = true
    var clickable = true
    var position = 0
    var marginLeft = 0f
    var marginBottom = 0f

    fun updateSettings(block: AttributionPlugin.() -> Unit) = block()

    val mapAttributionDelegate = MapAttributionDelegate()
}

class MapAttributionDelegate internal constructor() {
    fun telemetry(): MapTelemetry = MapTelemetry
}

/** The user's telemetry choice, kept for the process (on unless the user opts out). */
object MapTelemetry {
    private var requested = true

    fun getUserTelemetryRequestState(): Boolean = requested

    fun setUserTelemetryRequestState(enabled: Boolean) {
        requested = enabled
    }
}

fun MapView.getAttribution(): AttributionPlugin = attributionPlugin
