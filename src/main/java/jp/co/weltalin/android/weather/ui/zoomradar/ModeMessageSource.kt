/*
 * Maps a mode state to the modeMessage LiveData of the view model that the activity resolves for
 * that mode.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.LiveData

internal class ModeMessageSource(
    private val activity: ZoomRadarActivity
) : (ZoomRadarViewModel.ModeState) -> LiveData<String> {
    override fun invoke(modeState: ZoomRadarViewModel.ModeState): LiveData<String> {
        return ZoomRadarActivity.getViewModelForMode(activity, modeState.mode).modeMessage()
    }
}
