package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectWithLifecycle
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

internal class RainSheetStartCollector(
    private val controller: RainSheetController,
) {
    /**
     * Teardown of the previous mode runs before setup of the new one, so when both modes are RAIN
     * the sheet view and collectors are rebuilt rather than kept.
     */
    suspend operator fun invoke(modeChange: RadarViewModel.RadarModeChange): Unit = with(controller) {
        // Leaving rain mode: detach the sheet and stop its collectors
        val modeEnd = modeChange.previousMode
        if (modeEnd == RadarMode.RAIN) {
            val binding = binding
            if (binding != null) {
                resetPlayButton()
                actionSheet.removeView(binding.root)
                // Stops the collectors added on entry, so the next entry does not stack duplicates
                // on top of them.
                pendingItems.forEach { it.cancel() }
                pendingItems.clear()
                // Clearing the binding makes the next entry inflate a fresh view instead of
                // reusing this detached one.
                this@with.binding = null
            }
        }

        val modeStart = modeChange.currentMode
        if (modeStart == RadarMode.RAIN) {
            val sheetHeight = if (radarViewModel.value.isSheetLarge) {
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
            binding = binding ?: setUpSheetView(context, actionSheet)
            actionSheet.addView(binding!!.root, actionSheetLayoutParams)

            // The time seek starts from the beginning every time the sheet is shown.
            binding!!.timeSeek.scrollTo(0)

            // Every collector handle is kept in pendingItems so that leaving rain mode can cancel
            // it.
            pendingItems += radarViewModel.value.cameraStateFlow.collectWithLifecycle(context, RainSheetCameraObserver(controller)::invoke)
            pendingItems += radarViewModel.value.mapLocationStateFlow.collectWithLifecycle(context, RainSheetMapLocationObserver(controller)::invoke)
            pendingItems += motionDataStream.collectWithLifecycle(context, controller::motionDataObserver)
            pendingItems += getRainViewModel().forecastFlow.collectWithLifecycle(context, controller::forecastObserver)
            // Repeated equal centers are dropped, so centerObserver runs once per distinct value.
            pendingItems += getRainViewModel().centerFlow.distinctUntilChanged().collectWithLifecycle(context, controller::centerObserver)
            pendingItems += getRainViewModel().timeFlow.collectWithLifecycle(context, controller::timeObserver)
            pendingItems += getRainViewModel().loadingFlow.collectWithLifecycle(context, controller::loadingObserver)
            pendingItems += getRainViewModel().errorFlow.collectWithLifecycle(context, controller::errorObserver)
            pendingItems += getRainViewModel().strengthFlow.collectWithLifecycle(context, controller::strengthObserver)
            pendingItems += timeRulerTicksFlow.collectWithLifecycle(context, RainSheetTimeRulerTicksObserver(controller)::invoke)
        }
    }
}
