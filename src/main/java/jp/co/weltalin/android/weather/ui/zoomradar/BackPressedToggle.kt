/*
 * Sets the activity's back-press callback enabled flag from each Boolean it receives.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

internal class BackPressedToggle(
    private val activity: ZoomRadarActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.backPressedCallback.isEnabled = value
    }
}
