/*
 * Applies a remote setting: stores the wind flag, refreshes wind's enabled state in the mode
 * switcher, and moves to RAIN when wind is current but can no longer be used.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import kotlin.jvm.internal.Lambda
import model.RemoteSetting

internal class ZoomRadarActivitySetUpRemoteSetting1(
    private val activity: ZoomRadarActivity
): Lambda<Unit>(1), Function1<RemoteSetting, Unit> {
    override fun invoke(remoteSetting: RemoteSetting) {
        activity.windEnabled = remoteSetting.windEnabled
        activity.modeSwitchAdapter.apply {
            // canUseWind runs after windEnabled is stored, so it sees the new flag.
            modeEnabled[RadarMode.WIND] = activity.canUseWind()
            notifyModesChanged(null)
        }

        if (!activity.canUseWind()) {
            // Fall back to rain when wind is no longer available
            if (activity.zoomRadarViewModel.currentMode() == RadarMode.WIND) {
                // Both the mode field and the LiveData are set, so observers of modeLiveData are
                // notified of the fallback.
                activity.zoomRadarViewModel.mode = RadarMode.RAIN
                activity.zoomRadarViewModel.modeLiveData.value = RadarMode.RAIN
            }
        }
    }
}
