/*
 * Tears down and builds the rain sheet as the radar mode changes. Leaving rain mode resets the
 * play button, removes the sheet view, cancels every job in pendingItems and drops the binding.
 * Entering rain mode sizes the sheet, attaches a binding, and starts lifecycle-bound collectors
 * that feed camera, location, motion, forecast, address, rain strength, time and tick updates into
 * the controller. Teardown runs before setup, so a state whose previous and new modes are both
 * rain rebuilds the sheet from scratch.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectWhileStarted as collectWithLifecycle
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

internal class RainSheetStartCollector(
    private val controller: RainSheetController,
) {
    suspend operator fun invoke(modeChange: RadarViewModel.RadarState): Unit = with(controller) {
        // Leaving rain mode: detach the sheet and stop its collectors
        val modeEnd = modeChange.previousMode
        if (modeEnd == RadarMode.RAIN) {
            val binding = binding
            if (binding != null) {
                resetPlayButton()
                actionSheet.removeView(binding.root)
                pendingItems.forEach { it.cancel() }
                // Clearing the list after cancelling means pendingItems holds only the jobs of the
                // sheet currently shown.
                pendingItems.clear()
                this@with.binding = null
            }
        }

        val modeStart = modeChange.mode
        if (modeStart == RadarMode.RAIN) {
            // The sheet opens at LARGE when the radar view model flags a large sheet, and
            // otherwise at MIDDLE. All three heights stay selectable.
            val sheetHeight = if (radarViewModel.isSheetLarge) {
                ActionSheetManager.SheetHeight.LARGE
            } else {
                ActionSheetManager.SheetHeight.MIDDLE
            }
            updateSheetHeight(
                sheetHeight,
                listOf(
                    ActionSheetManager.SheetHeight.SMALL,
                    ActionSheetManager.SheetHeight.MIDDLE,
                    ActionSheetManager.SheetHeight.LARGE,
                ),
            )

            val context = activity
            // An existing binding is reused, and setUpSheetView builds a new one only when none is
            // present.
            binding = binding ?: setUpSheetView(context, actionSheet)
            actionSheet.addView(binding!!.root, actionSheetLayoutParams)

            // The seek bar returns to offset 0 each time the sheet is shown.
            binding!!.timeSeek.scrollToOffset(0)
            // The sheet tells the address of its point.
            rainViewModel.addressEnabled = true

            pendingItems += radarViewModel.cameraStateFlow.collectWithLifecycle(context, RainSheetCameraObserver(controller)::invoke)
            pendingItems += radarViewModel.mapLocationStateFlow.collectWithLifecycle(context, RainSheetMapLocationObserver(controller)::invoke)
            pendingItems += motionDataStream.collectWithLifecycle(context) { applySheetMotion(it) }
            pendingItems += rainViewModel.forecastFlow.collectWithLifecycle(context) { applyForecastState(it) }
            pendingItems += rainViewModel.addressFlow.collectWithLifecycle(context) { applyAddressState(it) }
            pendingItems += rainViewModel.rainStrengthFlow.collectWithLifecycle(context, RainSheetControllerStartObserver9(controller)::invoke)
            // A pair is passed on only when its time is non-null. For example, a null pair or a
            // pair whose first value is null becomes a null argument.
            pendingItems += rainViewModel.sheetTimeAndOffsetFlow.collectWithLifecycle(context) { applyDateTimeState(it?.first?.let { time -> time to it.second }) }
            pendingItems += timeRulerTicksFlow.collectWithLifecycle(context, RainSheetTimeRulerTicksObserver(controller)::invoke)
        }
    }
}
