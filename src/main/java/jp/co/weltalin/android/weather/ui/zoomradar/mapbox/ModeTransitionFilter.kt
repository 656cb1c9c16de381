/*
 * Passes the wind mesh arguments through only while the radar mode is WIND, and yields null
 * otherwise, which the wind mesh handler treats as nothing to load.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel

private object ModeTransitionFilter : (ZoomRadarViewModel.ModeState, WindViewModel.WindMeshArguments) -> WindViewModel.WindMeshArguments? {
    override fun invoke(modeTransition: ZoomRadarViewModel.ModeState, windMeshArguments: WindViewModel.WindMeshArguments) =
        if (modeTransition.mode == RadarMode.WIND) windMeshArguments else null
}
