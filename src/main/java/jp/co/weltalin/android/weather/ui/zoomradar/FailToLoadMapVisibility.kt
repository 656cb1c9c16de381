/*
 * Shows the failToLoadMapModule view when given true and sets it GONE, removing it from layout,
 * when given false.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.view.View

internal class FailToLoadMapVisibility(
    private val activity: ZoomRadarActivity
) : (Boolean) -> Unit {
    override fun invoke(fail: Boolean) {
        activity.binding.failToLoadMapModule.let { module ->
            module.visibility = if (fail) View.VISIBLE else View.GONE
        }
    }
}
