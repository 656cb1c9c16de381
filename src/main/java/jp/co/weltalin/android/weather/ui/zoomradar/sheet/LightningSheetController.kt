/*
 * Shows the lightning-mode time slider inside the shared action sheet container and runs its
 * auto-play. On a mode change away from lightning, the handler stops auto-play, detaches the sheet
 * and drops the binding. On a change into lightning, it reports one allowed height, then reuses
 * the binding or inflates and wires a new one. It then attaches the binding, resets the slider to
 * offset 0 and subscribes to the lightning view model. The nullable binding is the shared state:
 * while it is null, stopAutoPlay and the auto-play runnable do nothing. Slider offsets are pushed
 * into the view model, and the runnable reads the offset back from there to take each step.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import cf.ActionSheetBinding
import cf.LightningSheetBinding
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.ActivityObserver
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineClickListener
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsChangeListener
import jp.co.weltalin.android.weather.ui.view.InterceptableFrameLayout
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.LightningViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.SheetView

class LightningSheetController(
    private val activity: FragmentActivity,
    actionSheet: ActionSheetBinding,
    private val sheetHeightListener: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit
) {
    /**
     * Requested through activity.viewModels, so these are the activity-scoped instances that any
     * other caller in the same activity also gets.
     */
    private val zoomRadarViewModelLazy = activity.viewModels<ZoomRadarViewModel>()
    private val lightningViewModelLazy = activity.viewModels<LightningViewModel>()
    private val lightningViewModel: LightningViewModel get() = lightningViewModelLazy.value
    private val zoomRadarActivityLoggerLazy = activity.viewModels<ZoomRadarActivityLogger>()

    private val actionSheetView: InterceptableFrameLayout = actionSheet.sheet
    private val sheetLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    private val sheetView = SheetView(activity)
    private val dateFormat = activity.getString(R.string.radar_map_date_format)
    private val dateTimeFormat = activity.getString(R.string.description_format_date_time)

    private var isAutoPlaying = false
    private val activityObserver = ActivityObserver(this, 2)
    private val settingsChangeListener = SettingsChangeListener(this, 2)
    /**
     * Non-null from the first entry into lightning mode until the next exit, so the handlers below
     * check it before touching views.
     */
    private var binding: LightningSheetBinding? = null

    /**
     * Cancels any pending auto-play step and restores the play icon and its description, so a
     * later tap starts playback again.
     */
    fun stopAutoPlay() {
        val b = binding ?: return
        b.root.removeCallbacks(autoPlayRunnable)
        b.autoPlayStop.setImageResource(R.drawable.ic_play)
        b.autoPlayStop.contentDescription = activity.getString(R.string.description_action_sheet_play)
        isAutoPlaying = false
    }

    // Steps the seek bar forward and reschedules itself while the next offset is still in range.
    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            val b = binding ?: return
            // The step uses the offset held by the view model, not the slider. For example, with a
            // range of 0..4 and a current offset of 3, it scrolls to 4 and posts again after 900
            // ms. The next run computes 5, which is outside the range, so stopAutoPlay ends the
            // loop.
            val offset = lightningViewModel.getSheetOffset() + 1
            b.timeSeek.scrollToOffset(offset, true)
            val exists = b.timeSeek.offsetRange.contains(offset)
            if (exists) {
                b.root.postDelayed(this, 900L)
            } else {
                stopAutoPlay()
            }
        }
    }

    private class ModeChangeHandler(
        private val controller: LightningSheetController
    ) : (ZoomRadarViewModel.ModeTransition) -> Unit {
        override fun invoke(modeTransition: ZoomRadarViewModel.ModeTransition) {
            // Teardown runs only if a binding exists, so a second exit from lightning does not try
            // to remove the view again.
            if (modeTransition.previous == RadarMode.LIGHTNING && controller.binding != null) {
                controller.stopAutoPlay()
                controller.actionSheetView.removeView(controller.binding?.root)
                controller.lightningViewModel.layerSetSubject.j(controller.activityObserver)
                controller.lightningViewModel.sheetTimeAndOffsetLiveData.j(controller.settingsChangeListener)
                // Clearing the binding makes the next entry inflate a fresh sheet and turns
                // pending stop or step calls into no-ops.
                controller.binding = null
            }

            if (modeTransition.current == RadarMode.LIGHTNING) {
                // Only SMALL is passed as the allowed list, so this sheet offers no other height.
                val sheetHeight = ActionSheetManager.SheetHeight.SMALL
                controller.sheetHeightListener(sheetHeight, listOf(sheetHeight))

                // Inflated with attachToParent false because it is attached explicitly below with
                // the shared match-parent layout params.
                val b = controller.binding
                    ?: LightningSheetBinding.inflate(controller.activity.layoutInflater, controller.actionSheetView, false)
                        .also {
                            controller.binding = it
                            // Each slider offset goes through SheetOffsetHandler into the view
                            // model, which is where autoPlayRunnable reads its starting point.
                            it.timeSeek
                                .progressOffsetLiveData
                                .observe(controller.activity, FunctionObserver(SheetOffsetHandler(controller)))
                            // Touching the slider cancels auto-play so the user's drag is not
                            // overridden by the next scheduled step.
                            it.timeSeek.touchStartListener = TouchStartHandler(controller)
                            it.timeSeek.setDragUpListener(DragUpHandler(controller))
                            it.autoPlayStop.setOnClickListener(TimelineClickListener(6, controller, it))
                        }
                controller.actionSheetView.addView(b.root, controller.sheetLayoutParams)
                // Every entry into lightning mode starts the slider at offset 0, even when an
                // existing binding is reused.
                b.timeSeek.scrollToOffset(0)
                // These are the same observer instances passed to j on exit.
                controller.lightningViewModel.layerSetSubject.observe(controller.activity, controller.activityObserver)
                controller.lightningViewModel.sheetTimeAndOffsetLiveData.observe(controller.activity, controller.settingsChangeListener)
            }
        }
    }

    private class TouchStartHandler(
        private val controller: LightningSheetController
    ) : Function0<Unit> {
        override fun invoke() {
            controller.stopAutoPlay()
        }
    }

    private class DragUpHandler(private val controller: LightningSheetController) : Function0<Unit> {
        override fun invoke() {
            controller.zoomRadarActivityLoggerLazy.value.tracker.logEvent(ZoomRadarActivityLogger.DRAG_UP_EVENT)
        }
    }

    private class SheetOffsetHandler(private val controller: LightningSheetController) : (Int?) -> Unit {
        override fun invoke(offset: Int?) {
            controller.lightningViewModel.sheetOffset.l(offset)
        }
    }

    /**
     * Adapts a plain function to a LiveData Observer. Equality and hash follow the wrapped
     * function, so two wrappers around the same function instance compare equal.
     */
    private class FunctionObserver<T>(
        private val function: (T?) -> Unit
    ) : Observer<T?> {
        override fun onChanged(value: T?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionObserver<*> && function == other.function

        override fun hashCode(): Int = function.hashCode()
    }
}
