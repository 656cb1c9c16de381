/*
 * Manages the snow cover panel inside the radar action sheet. start registers a mode observer on
 * the activity-scoped ZoomRadarViewModel. Each transition into snow cover inflates and adds the
 * panel and subscribes it to the snow cover layer's reference time. Each transition out removes
 * the panel and ends that subscription. Nothing appears until start is called.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import databinding.ActionSheetBinding
import databinding.SnowCoverSheetBinding
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.view.InterceptableFrameLayout
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.SnowCoverViewModel

class SnowCoverSheetController(
    private val activity: FragmentActivity,
    actionSheet: ActionSheetBinding,
    private val onSheetHeightChanged: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit
) {

    private val zoomRadarViewModel: ZoomRadarViewModel by activity.viewModels()
    private val snowCoverViewModel: SnowCoverViewModel by activity.viewModels()

    /**
     * Non-null only while the panel is attached, and refTimeObserver ignores updates while it is
     * null.
     */
    var sheetBinding: SnowCoverSheetBinding? = null
    private val container: InterceptableFrameLayout = actionSheet.actionSheet
    private val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    // Shows the reference time of the snow cover layer on the sheet
    private val refTimeObserver = Observer<Long?> { refTime ->
        val binding = sheetBinding ?: return@Observer
        // A null reference time clears the text rather than formatting it.
        binding.snowCoverReftime.text =
            if (refTime == null) "" else DateFormat.format(timeFormat, refTime)
    }
    /**
     * refTimeObserver reads this only when it fires, which is after construction, so declaring it
     * after the observer does no harm.
     */
    private val timeFormat = activity.getString(R.string.radar_snow_cover_time_format)

    fun start() {
        zoomRadarViewModel.latestModeTransition.observe(activity, ModeObserver(this))
    }

    // Attaches the sheet when snow cover mode is entered and detaches it when the mode is left
    private class ModeObserver(private val controller: SnowCoverSheetController) :
        (ZoomRadarViewModel.ModeTransition) -> Unit {
        override fun invoke(modeTransition: ZoomRadarViewModel.ModeTransition) {
            // This runs before the entry branch, so a transition from snow cover to snow cover
            // detaches the panel and then rebuilds it.
            if (modeTransition.previous == RadarMode.SNOW_COVER) {
                if (controller.sheetBinding != null) {
                    controller.container.removeView(controller.sheetBinding!!.root)
                    controller.snowCoverViewModel.mapLayerSubject.removeObserver(controller.refTimeObserver)
                    controller.sheetBinding = null
                }
            }
            if (modeTransition.current == RadarMode.SNOW_COVER) {
                // SMALL is reported both as the current height and as the only allowed height.
                controller.onSheetHeightChanged(ActionSheetManager.SheetHeight.SMALL, listOf(ActionSheetManager.SheetHeight.SMALL))

                val container = controller.container
                val activity = controller.activity

                val binding = controller.sheetBinding ?: run {
                    // The binding is inflated with attachToParent set to false, because addView
                    // below adds the root with the shared MATCH_PARENT params.
                    SnowCoverSheetBinding.inflate(activity.layoutInflater, container, false).also {
                        controller.sheetBinding = it
                    }
                }
                val params = controller.layoutParams
                container.addView(binding.root, params)

                // The exit branch removes this observer, so each entry registers it once.
                controller.snowCoverViewModel.mapLayerSubject.observe(activity, controller.refTimeObserver)
            }
        }
    }

}
