/*
 * Reacts to each radar mode transition by first tearing down the rain sheet if the previous mode
 * was rain, then building it if the next mode is rain. Teardown runs before setup, so a transition
 * whose previous and next modes are both rain removes the sheet and builds it again. The binding
 * cached on the controller is the shared state: non-null means the sheet is attached and observed,
 * and teardown resets it to null. Every observer registered on entry is removed on exit, so the
 * two blocks must stay in step.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import databinding.RadarSheetRainBinding

import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.util.Yid

/**
 * Shows the rain sheet when the radar mode switches to rain and tears it down when it leaves rain.
 */
internal class RainSheetControllerStartObserver(private val controller: RainSheetController) : (ZoomRadarViewModel.ModeTransition) -> Unit {

    override fun invoke(transition: ZoomRadarViewModel.ModeTransition) {
        with(controller) {
            if (transition.previous == RadarMode.RAIN) {
                // A null binding means the sheet was never built or was already torn down, so
                // nothing is removed.
                binding?.let { binding ->
                    dismissSheet()
                    container.removeView(binding.root)
                    // Each removal mirrors an observe call in the setup block; an observer added
                    // there but not removed here would stay attached after rain mode ends.
                    rainViewModel.sheetState.removeObserver(sheetStateObserver)
                    sheetViewModel.mode.removeObserver(modeObserver)
                    sheetViewModel.time.removeObserver(timeObserver)
                    sheetViewModel.loginState.removeObserver(loginObserver)
                    sheetViewModel.forecast.removeObserver(forecastObserver)
                    sheetViewModel.graph.removeObserver(graphObserver)
                    sheetViewModel.label.removeObserver(labelObserver)
                    timeRulerTicksLiveData.removeObserver(ticksObserver)
                    detailLiveData.removeObserver(detailSelection)
                    Yid.loginStateLiveData().removeObserver(yidObserver)
                    // removeObservers drops every observer this fragment registered on the offset,
                    // including the one added when the binding was inflated.
                    binding.timeSeek.run { progressOffsetLiveData.removeObservers(fragment) }
                    // Clearing the binding makes the next entry into rain inflate a fresh layout
                    // and wire its listeners again.
                    this.binding = null
                }
            }
            if (transition.next == RadarMode.RAIN) {
                val initialHeight: ActionSheetManager.SheetHeight
                val rainObj = rainViewModel.actionSheet
                // An action of "push" opens the sheet at LARGE; any other action opens it at
                // MIDDLE.
                if (rainObj.action == "push") {
                    initialHeight = ActionSheetManager.SheetHeight.LARGE
                } else {
                    initialHeight = ActionSheetManager.SheetHeight.MIDDLE
                }
                sheetCallback.invoke(
                        initialHeight,
                        listOf(ActionSheetManager.SheetHeight.SMALL, ActionSheetManager.SheetHeight.MIDDLE, ActionSheetManager.SheetHeight.LARGE)
                )
                // An existing binding is reused; otherwise the layout is inflated and its
                // listeners are wired once, right here.
                val binding = binding ?: run {
                    val inflater = fragment.layoutInflater
                    // Inflated without attaching, because the root is added to the container
                    // further down with the controller's layout params.
                    RadarSheetRainBinding.inflate(inflater, container, false).also {
                        this.binding = it

                        it.timeSeek.run {
                            progressOffsetLiveData.observe(fragment) { sheetViewModel.progressOffset.l(it) }
                            // trySend does not suspend and its result is ignored, so a login
                            // request that the channel cannot take is dropped.
                            scrollOverLimitListener = {
                                rainViewModel.loginRequestChannel.trySend(Unit)
                                dismissSheet()
                            }
                            touchStartListener = {
                                dismissSheet()
                            }
                            dragUpListener = {
                                activityLogger.tracker.send(ZoomRadarActivityLogger.RAIN_SHEET_CLICK)
                            }
                        }

                        it.rainGraph.onLoginClickListener = {
                            rainViewModel.loginRequestChannel.trySend(Unit)
                        }

                        it.autoPlayStop.setOnClickListener { _ ->
                            onAutoPlayStopClick(it)
                        }
                    }
                }
                container.addView(binding.root, layoutParams)
                // The ruler is reset to offset 0 every time the sheet is shown, even when the
                // binding is reused.
                binding.timeSeek.scrollToOffset(0)

                // Observing with the fragment as owner limits delivery to its active lifecycle and
                // drops these observers when it is destroyed.
                rainViewModel.sheetState.observe(fragment, sheetStateObserver)
                sheetViewModel.mode.observe(fragment, modeObserver)
                sheetViewModel.time.observe(fragment, timeObserver)
                sheetViewModel.loginState.observe(fragment, loginObserver)
                sheetViewModel.forecast.observe(fragment, forecastObserver)
                sheetViewModel.graph.observe(fragment, graphObserver)
                sheetViewModel.label.observe(fragment, labelObserver)
                timeRulerTicksLiveData.observe(fragment, ticksObserver)
                detailLiveData.observe(fragment, detailSelection)
                Yid.loginStateLiveData().observe(fragment, yidObserver)
            }
        }
    }
}
