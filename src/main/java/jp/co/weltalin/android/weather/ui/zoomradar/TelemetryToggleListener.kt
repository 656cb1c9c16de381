/*
 * Pushes the user's telemetry choice into the map view's attribution telemetry, then shows a long
 * toast from R.string.opt_in_out_toast.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.widget.Toast
import com.mapbox.maps.plugin.attribution.getAttribution
import jp.co.weltalin.android.weather.type1.R

internal class TelemetryToggleListener(
    private val activity: ZoomRadarActivity
) : (Boolean) -> Unit {

    override fun invoke(requested: Boolean) {
        activity.binding.mapView
            .getAttribution()
            .mapAttributionDelegate
            .telemetry()
            .setUserTelemetryRequestState(requested)
        // The toast appears for both true and false, always with the same text.
        Toast.makeText(
            activity, R.string.opt_in_out_toast, Toast.LENGTH_LONG
        ).show()
    }
}
