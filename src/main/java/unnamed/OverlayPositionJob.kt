package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

/**
 * Managed lifecycle and position reporting for the overlay view.
 *
 * On each iteration the visible window frame is computed and shrunk by the controller's top and
 * bottom insets, then passed to the screen view listener. The events reported by [renderer] for
 * the view are dispatched to [OverlayController.handleTrackingEvent], then the loop waits for the
 * controller's refresh interval. The loop ends when the weak reference's view is gone or the loop
 * fails or is cancelled; then final events are sent and the screen view listener receives
 * `onActivityCreated`.
 */
class OverlayPositionJob(
    private val controller: OverlayController,
    private val activity: Activity,
    private val renderer: EventSender,
    private val viewReference: WeakReference<View>
) {

    suspend fun run() {
        // Kept from the start so onActivityCreated goes to the listener that got
        // onActivityResumed, even if the controller's listener changes.
        val screenViewListener = controller.screenViewListener
        screenViewListener.onActivityResumed(activity)
        // Failures and cancellation only end the loop; the final report below still runs.
        runCatching {
            while (true) {
                // The weak reference lets the view be collected; once it is gone the loop stops.
                val current = viewReference.get() ?: break
                val frame: Rect = AdUtils.getVisibleFrame(activity)
                val insets = controller.insets
                // Shrinks the frame by the insets. For example, 0..2000 with top 100 and bottom
                // 150 gives 100..1850.
                frame.top += insets.top.getOffset(activity)
                frame.bottom -= insets.bottom.getOffset(activity)
                controller.screenViewListener.onVisibleAreaChanged(frame)
                val events = renderer.getVisibleEvents(current, frame)
                controller.handleTrackingEvent(events)
                // delay is a cancellation point; runCatching absorbs the cancellation so the final
                // report below still runs.
                delay(OverlayController.refreshIntervalMillis)
            }
        }
        // The final events are stamped with wall-clock time.
        controller.handleTrackingEvent(renderer.buildEvents(Timestamp(System.currentTimeMillis())))
        screenViewListener.onActivityCreated(activity)
    }
}
