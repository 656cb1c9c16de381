/*
 * Maps a mode state to the failToLoadMap LiveData of the view model that the activity resolves for
 * that state's mode.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.LiveData

internal class FailToLoadMapSource(
    private val activity: ZoomRadarActivity
) : (ZoomRadarViewModel.ModeState) -> LiveData<Boolean> {
    override fun invoke(modeState: ZoomRadarViewModel.ModeState): LiveData<Boolean> {
        return ZoomRadarActivity.getViewModelForMode(activity, modeState.mode).failToLoadMap()
    }
}
