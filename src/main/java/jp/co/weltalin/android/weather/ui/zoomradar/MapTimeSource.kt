/*
 * Maps a mode state to the mapTime LiveData of the view model resolved for that mode, passed
 * through the project's filter extension before observers receive it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.LiveData
import jp.co.weltalin.android.weather.util.extension.filter

internal class MapTimeSource(
    private val activity: ZoomRadarActivity
) : (ZoomRadarViewModel.ModeState) -> LiveData<Pair<Long, Int>> {
    override fun invoke(modeState: ZoomRadarViewModel.ModeState): LiveData<Pair<Long, Int>> {
        return ZoomRadarActivity.getViewModelForMode(activity, modeState.mode).mapTime()
            .filter()
    }
}
