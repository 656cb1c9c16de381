// Stand-in for com.mapbox.common.location.Location (Mapbox Common SDK, not served): a plain location value.
package com.mapbox.common.location

class Location(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double? = null,
    val bearing: Double? = null,
    val horizontalAccuracy: Double? = null,
    val timestamp: Long = System.currentTimeMillis(),
)
