/*
 * Reacts to each radar mode transition by tearing down and rebuilding the wind action sheet.
 * Leaving WIND detaches the sheet, removes its root from the container, unregisters nine observers
 * and clears the shared binding. Entering WIND picks the start height from the stored preference,
 * inflates and binds the layout when no binding exists, adds the root to the container, rewinds
 * the time seek and registers the same nine observers against the fragment. The controller owns
 * the binding, container, observers and view models, and this class only sequences them, with a
 * null binding marking a sheet that is not attached.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.WindSheetBinding
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.dialog.DialogClickListener
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.TimeRulerView
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.wind.WindGraphBackgroundView
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.wind.WindGraphView
import viewutil.ViewLookup

// Removes or builds the wind sheet and its observers when the radar mode changes
internal class ModeTransitionObserver(private val controller: WindSheetController) : (ZoomRadarViewModel.ModeTransition) -> Unit {
    /**
     * Both checks run, teardown first. Leaving WIND removes this sheet and entering WIND builds
     * it, so a WIND-to-WIND transition does both.
     */
    override fun invoke(transition: ZoomRadarViewModel.ModeTransition) {
        val previous: RadarMode = transition.previous
        val current: RadarMode = transition.current
        with(controller) {
            // Teardown runs only when the mode being left is WIND, and it undoes what the build
            // branch below sets up.
            if (previous == RadarMode.WIND) {
                val wb = binding
                // A null binding means the sheet is not attached, so the teardown is skipped and a
                // repeated exit does nothing.
                if (wb != null) {
                    // The sheet is detached before its root leaves the container, and the binding
                    // stays set until the end so the root is still reachable.
                    detachSheet()
                    container.removeView(wb.root)
                    // Each observer removed here is one registered in the build branch, so the two
                    // lists must stay in step or an observer keeps firing after the sheet is gone.
                    zoomRadarViewModel.value.modeTransitionLiveData.removeObserver(observerK)
                    sheetViewModel().liveDataI.removeObserver(observerL)
                    sheetViewModel().liveDataS.removeObserver(observerM)
                    sheetViewModel().liveDataH.removeObserver(observerN)
                    sheetViewModel().liveDataV.removeObserver(observerP)
                    sheetViewModel().liveDataP.removeObserver(observerS)
                    sheetViewModel().liveDataR.removeObserver(observerO)
                    liveDataJ.removeObserver(observerR2)
                    heightLiveData.removeObserver(observerQ)
                    // Clearing the binding marks the sheet as detached and forces a fresh inflate
                    // on the next entry.
                    binding = null
                }
            }
            if (current == RadarMode.WIND) {
                val newHeight: ActionSheetManager.SheetHeight
                // The start height follows the stored preference: a middle preference opens at
                // MIDDLE, and anything else is reset to large in the preference and opens at
                // LARGE.
                if (sheetViewModel().preferenceLiveData.value.isMiddleHeightPreferred()) {
                    newHeight = ActionSheetManager.SheetHeight.MIDDLE
                } else {
                    sheetViewModel().preferenceLiveData.value.resetToLarge()
                    newHeight = ActionSheetManager.SheetHeight.LARGE
                }
                // All three heights stay selectable whichever one the sheet starts at.
                val newSupportedHeights = listOf(ActionSheetManager.SheetHeight.SMALL, ActionSheetManager.SheetHeight.MIDDLE, ActionSheetManager.SheetHeight.LARGE)
                // The height is reported before the view is built or added, so the controller
                // learns the new height and the allowed set first.
                onSheetHeightChanged(newHeight, newSupportedHeights)
                val container = container
                // An existing binding is reused, but it is null after any teardown, so each entry
                // that follows an exit inflates the layout again.
                val sheetBinding = binding ?: run {
                    // attachToRoot is false because the root is added to the container later with
                    // the controller's layout params.
                    val view = fragment.layoutInflater.inflate(R.layout.layout_radar_sheet_wind, container, false)

                    // Every listed child must exist; the first missing one is reported by its resource name
                    @Suppress("UNCHECKED_CAST")
                    fun <T : View> requireView(id: Int): T =
                        (ViewLookup.findChildViewById(view, id)
                            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))) as T

                    // Views looked up only to check that they exist still make the inflate fail at
                    // once if the layout lacks them.
                    requireView<View>(R.id.action_sheet_thumb)
                    val addressArea = requireView<View>(R.id.address_area)
                    val addressError = requireView<View>(R.id.address_error)
                    val addressText = requireView<TextView>(R.id.address_text)
                    val autoPlayStop = requireView<ImageView>(R.id.auto_play_stop)
                    requireView<View>(R.id.fade_end)
                    requireView<View>(R.id.fade_start)
                    val forecastError = requireView<View>(R.id.forecast_error)
                    val forecastText = requireView<TextView>(R.id.forecast_text)
                    requireView<Space>(R.id.forecast_text_center)
                    val goDetail = requireView<ImageView>(R.id.go_detail)
                    val graphBackground = requireView<WindGraphBackgroundView>(R.id.graph_background)
                    val graphIndicator = requireView<ImageView>(R.id.graph_indicator)
                    val timeForTalkback = requireView<View>(R.id.time_for_talkback)
                    requireView<View>(R.id.time_indicator)
                    val timeLabelColon = requireView<TextView>(R.id.time_label_colon)
                    val timeLabelDate = requireView<TextView>(R.id.time_label_date)
                    val timeLabelDayOfWeek = requireView<TextView>(R.id.time_label_day_of_week)
                    val timeLabelHour = requireView<TextView>(R.id.time_label_hour)
                    val timeLabelMinute = requireView<TextView>(R.id.time_label_minute)
                    val timeLabelState = requireView<TextView>(R.id.time_label_state)
                    val timeRuler = requireView<TimeRulerView>(R.id.time_ruler)
                    val timeSeek = requireView<TimeSeekScrollView>(R.id.time_seek)
                    val windDescription = requireView<TextView>(R.id.wind_description)
                    val windDirection = requireView<TextView>(R.id.wind_direction)
                    val windGraph = requireView<WindGraphView>(R.id.wind_graph)
                    val windSpeed = requireView<TextView>(R.id.wind_speed)
                    val windSpeedForTalkback = requireView<View>(R.id.wind_speed_for_talkback)
                    val windSpeedUnit = requireView<TextView>(R.id.wind_speed_unit)

                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    val newBinding = WindSheetBinding(
                        view as ConstraintLayout,
                        addressArea,
                        addressError,
                        addressText,
                        autoPlayStop,
                        forecastError,
                        forecastText,
                        goDetail,
                        graphBackground,
                        graphIndicator,
                        timeForTalkback,
                        timeLabelColon,
                        timeLabelDate,
                        timeLabelDayOfWeek,
                        timeLabelHour,
                        timeLabelMinute,
                        timeLabelState,
                        timeRuler,
                        timeSeek,
                        windDescription,
                        windDirection,
                        windGraph,
                        windSpeed,
                        windSpeedForTalkback,
                        windSpeedUnit
                    )
                    // The binding is stored before the listeners are attached, and those listeners
                    // capture newBinding directly rather than reading the controller field.
                    binding = newBinding
                    // Every progress offset from the seek view goes to liveDataO and to the wind
                    // graph, so the graph follows the seek position.
                    val onProgressOffsetChanged: (Int?) -> Unit = { offset: Int? ->
                        sheetViewModel().liveDataO.value = offset
                        newBinding.windGraph.progressOffset = offset!!
                    }
                    // Observed with the fragment as lifecycle owner, so these updates stop when
                    // the fragment is destroyed.
                    timeSeek.progressOffsetLiveData.observe(fragment, WindSheetController.FunctionObserver(onProgressOffsetChanged))
                    // Touching the seek view detaches the sheet, which is the same call the
                    // teardown branch makes first.
                    timeSeek.touchStartListener = {
                        detachSheet()
                    }
                    timeSeek.dragUpListener = {
                        logger().clickLogger.logClick(ZoomRadarActivityLogger.TIME_SEEK_DRAG_UP)
                    }
                    // This second stream writes only to liveDataN, kept apart from liveDataO,
                    // which gets every offset above.
                    val onSettledProgressOffset: (Int?) -> Unit = { offset: Int? ->
                        sheetViewModel().liveDataN.value = offset
                    }
                    timeSeek.progressOffsetSkipWhileTouchingLiveData.observe(fragment, WindSheetController.FunctionObserver(onSettledProgressOffset))
                    // Clicks on the stop button go to a DialogClickListener built with the value
                    // 2, the controller and the new binding.
                    autoPlayStop.setOnClickListener(DialogClickListener(2, this, newBinding))
                    newBinding
                }
                val sheetView = sheetBinding.root
                val params = layoutParams
                // The root is added with the controller's layoutParams, whether it was just
                // inflated or reused.
                container.addView(sheetView, params)
                val seek = sheetBinding.timeSeek
                // The seek view is rewound to offset 0 each time the sheet is shown.
                seek.scrollToOffsetDefault(0)
                // These nine registrations mirror the removals in the teardown branch, and all of
                // them share the fragment as owner, which LiveData requires when the same observer
                // is registered again.
                zoomRadarViewModel.value.modeTransitionLiveData.observe(fragment, observerK)
                sheetViewModel().liveDataI.observe(fragment, observerL)
                sheetViewModel().liveDataS.observe(fragment, observerM)
                sheetViewModel().liveDataH.observe(fragment, observerN)
                sheetViewModel().liveDataV.observe(fragment, observerP)
                sheetViewModel().liveDataP.observe(fragment, observerS)
                sheetViewModel().liveDataR.observe(fragment, observerO)
                liveDataJ.observe(fragment, observerR2)
                heightLiveData.observe(fragment, observerQ)
            }
        }
    }
}
