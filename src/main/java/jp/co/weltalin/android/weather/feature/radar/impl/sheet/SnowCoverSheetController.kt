/*
 * Holds the state shared by the snow-cover sheet's mode handler and its observer: the view models,
 * the sheet container, the inflated binding, the collection job and the cached time format.
 * SnowCoverSheetControllerStart1 creates and clears binding and observerJob as the radar mode
 * changes, and SnowCoverSheetControllerStartObserver1 reads binding and timeFormat.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity

import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.SnowCoverViewModel

import databinding.ActivityBinding
import databinding.SnowCoverBinding

import kotlinx.coroutines.Job

internal class SnowCoverSheetController(
    val activity: FragmentActivity,
    activityBinding: ActivityBinding,
    val onSheetHeightChanged:
        (
            current: ActionSheetManager.SheetHeight,
            possibles: List<ActionSheetManager.SheetHeight>,
        ) -> Unit,
) {
    val radarViewModel by activity.viewModels<RadarViewModel>()

    val snowCoverViewModel by activity.viewModels<SnowCoverViewModel>()

    /**
     * Null while the sheet is detached, so observers skip view updates until the next inflate.
     */
    var binding: SnowCoverBinding? = null

    var observerJob: Job? = null

    val actionSheet = activityBinding.actionSheet
    val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    val timeFormat: String = activity.getString(R.string.wr_radar_snow_cover_time_format)
}
