/*
 * Gives the handlers in this package the activity, map and wind mode controller, plus both view
 * models scoped to the activity, so handlers sharing a helper act on the same view model
 * instances.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.mapbox.maps.MapboxMap
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.WindModeController
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel

internal class WindModeHelper(val activity: FragmentActivity, val mapboxMap: MapboxMap, val windModeController: WindModeController) {
    val zoomRadarViewModel: ZoomRadarViewModel by activity.viewModels()
    val windViewModel: WindViewModel by activity.viewModels()
}
