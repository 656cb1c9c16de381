/*
 * Forwards each camera state's center point to the snow-depth view model's updatePoint, whether or
 * not a binding exists.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import com.mapbox.maps.CameraState

internal class CameraStateObserver(
    private val controller: SnowDepthSheetController,
) : suspend (CameraState) -> Unit {
    override suspend fun invoke(value: CameraState) {
        controller.snowDepthViewModel().updatePoint(value.center)
    }
}
