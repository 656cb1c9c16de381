/*
 * Handles each radar state by tearing down the snow-cover sheet when leaving that mode and
 * building it when entering. Teardown runs first, so a state that stays in snow-cover mode removes
 * the old view, cancels the old collection and inflates a fresh binding instead of adding one view
 * twice. On entry the sheet height is fixed to SMALL as the only choice.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import databinding.SnowCoverBinding

import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectWhileStarted
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

import kotlinx.coroutines.flow.distinctUntilChanged

internal class SnowCoverSheetControllerStart1(
    private val controller: SnowCoverSheetController,
) : ResolvedSuspendLambda<RadarViewModel.RadarState, Unit>() {
    override suspend fun invoke(state: RadarViewModel.RadarState) {
        if (state.previousMode == RadarMode.SNOW_COVER) {
            controller.binding?.let {
                controller.actionSheet.removeView(it.root)
                controller.observerJob?.cancel()
                controller.observerJob = null
                controller.binding = null
            }
        }

        if (state.mode == RadarMode.SNOW_COVER) {
            controller.onSheetHeightChanged(
                ActionSheetManager.SheetHeight.SMALL,
                listOf(ActionSheetManager.SheetHeight.SMALL),
            )

            val binding =
                controller.binding ?: SnowCoverBinding.inflate(
                    controller.activity.layoutInflater,
                    controller.actionSheet,
                    false,
                ).also {
                    controller.binding = it
                }
            controller.actionSheet.addView(binding.root, controller.layoutParams)
            // Kept so the next mode change can cancel it; equal consecutive events are dropped
            // before reaching SnowCoverSheetControllerStartObserver1.
            controller.observerJob =
                controller.snowCoverViewModel.layerSetEvents
                    .distinctUntilChanged()
                    .collectWhileStarted(controller.activity, SnowCoverSheetControllerStartObserver1(controller))
        }
    }
}
