/*
 * Switches the snow-depth sheet in and out as the radar UI state changes. When the previous mode
 * was snow depth, it detaches the sheet root, cancels and clears every job in controller.jobs and
 * drops the binding. When the new mode is snow depth, it sets the allowed sheet heights, inflates
 * a binding if none exists, adds the root to the container and starts ten flow collectors whose
 * jobs go into controller.jobs. Teardown runs before setup, so a state with snow depth as both
 * previous and new mode rebuilds the sheet from a fresh binding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import databinding.SnowDepthSheetBinding
import gesture.SheetDragUpListener
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import lifecycle.collectInLifecycle
import listener.SheetTouchStartListener

internal class SnowDepthSheetStartCollector(
    private val controller: SnowDepthSheetController,
) : suspend (RadarViewModel.RadarUiState) -> Unit {
    override suspend fun invoke(value: RadarViewModel.RadarUiState) {
        if (value.previousMode == RadarMode.SNOW_DEPTH) {
            val current = controller.binding
            if (current != null) {
                // The root is removed before the binding is set to null, because after that the
                // controller can no longer reach it.
                controller.container.removeView(current.root)
                val jobs = controller.jobs
                for (job in jobs) {
                    job.cancel()
                }
                // Clearing the list after cancelling stops cancelled jobs from piling up across
                // mode switches.
                jobs.clear()
                // With binding null, the observers that read controller.binding return early or
                // skip their work, so late emissions touch no view.
                controller.binding = null
            }
        }
        if (value.mode == RadarMode.SNOW_DEPTH) {
            // MIDDLE is passed together with all three heights: small, middle and large.
            controller.updateSheetHeight(
                ActionSheetManager.SheetHeight.MIDDLE,
                listOf(
                    ActionSheetManager.SheetHeight.SMALL,
                    ActionSheetManager.SheetHeight.MIDDLE,
                    ActionSheetManager.SheetHeight.LARGE,
                ),
            )
            var b = controller.binding
            val activity = controller.activity
            val container = controller.container
            // The offset collector and the listeners are set up only when a new binding is
            // inflated. The offset collector's job is added to jobs, so teardown cancels it.
            if (b == null) {
                b = SnowDepthSheetBinding.inflate(activity.layoutInflater, container, false)
                controller.binding = b
                controller.jobs.add(collectInLifecycle(b.timeSeek.progressOffsetStream, activity, SetUpSheetViewOffsetCollector(controller)))
                b.timeSeek.setTouchStartListener(SheetTouchStartListener(controller, 8))
                b.timeSeek.setDragUpListener(SheetDragUpListener(controller, 8))
                b.autoPlayStop.setOnClickListener(SnowDepthClickListener(0, controller, b))
                b.reloadButton.setOnClickListener(com.google.android.material.datepicker.q_2(controller, 4))
            }
            // The root is added with controller.layoutParams on every entry into snow-depth mode,
            // whether the binding was just inflated or kept.
            container.addView(b.root, controller.layoutParams)
            // Each collector's job goes into jobs, so the teardown branch above cancels it on the
            // next switch away from snow depth.
            val jobs = controller.jobs
            jobs.add(collectInLifecycle(
                controller.radarViewModel().cameraStateFlow,
                activity,
                CameraStateObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.radarViewModel().mapLocationStateFlow,
                activity,
                MapLocationStateObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.actionSheetState,
                activity,
                ActionSheetStateObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.snowDepthViewModel().geocodeResult,
                activity,
                GeocodeResultObserver(controller),
            ))
            // distinctUntilChanged skips consecutive equal data, so the graphs are not reset and
            // redrawn for a repeated value.
            jobs.add(collectInLifecycle(
                controller.snowDepthViewModel().snowDepthData.distinctUntilChanged(),
                activity,
                SnowDepthDataObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.snowDepthViewModel().dateTime,
                activity,
                DateTimeObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.snowDepthViewModel().accessibilityAnnouncement,
                activity,
                AccessibilityAnnouncementObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.snowDepthViewModel().timeSeekDescription,
                activity,
                TimeSeekDescriptionObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.snowDepthViewModel().snowDepthValue,
                activity,
                SnowDepthValueObserver(controller),
            ))
            jobs.add(collectInLifecycle(
                controller.timeRulerTicks,
                activity,
                TimeRulerTicksObserver(controller),
            ))
        }
    }
}
