/*
 * Combines wind data and a camera state into the pair that the camera state handler destructures.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import com.mapbox.maps.CameraState
import wind.WindData

private object PairFactory : (WindData, CameraState) -> Pair<WindData, CameraState> {
    override fun invoke(p1: WindData, p2: CameraState) = Pair(p1, p2)
}
