// Stand-in for the Mapbox Maps SDK's ExtensionUtils (com.mapbox.maps, not served): CameraState.toCameraOptions.
@file:JvmName("ExtensionUtils")
package com.mapbox.maps

@JvmOverloads
fun CameraState.toCameraOptions(anchor: ScreenCoordinate? = null): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).anchor(anchor).zoom(zoom).bearing(bearing).pitch(pitch).build()
