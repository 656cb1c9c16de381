/*
 * Shows the map time panel for a pair of time in millis and a state number: the state's sign picks
 * a present, future or past label, the time is shown as hours and minutes, the panel fades in if
 * hidden, and the hide runnable is rescheduled.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.text.format.DateFormat
import android.view.View
import jp.co.weltalin.android.weather.type1.R

internal class MapTimeObserver(
    private val activity: ZoomRadarActivity
) : (Pair<Long, Int>?) -> Unit {
    override fun invoke(pair: Pair<Long, Int>?) {
        val view = activity.mapTimePresenter
        view.binding.mapTime.let { mapTime ->
            if (pair == null) {
                // A null pair hides the panel at once and leaves labels, animation and hide timer
                // untouched.
                mapTime.visibility = View.GONE
                return
            }
            val value = pair.first
            val state = pair.second

            // Only the sign counts: 0 gives present, 3 gives future, -2 gives past.
            val stateText = when {
                state == 0 -> R.string.datetime_status_present
                state > 0 -> R.string.datetime_status_future
                else -> R.string.datetime_status_past
            }
            val timeText = DateFormat.format("H:mm", value)
            view.binding.statusText.setText(stateText)
            view.binding.timeText.text = timeText

            // An ongoing fade is cancelled and alpha restored to full, so a fresh update is never
            // left half faded.
            view.fadeAnimator?.run {
                cancel()
                mapTime.alpha = 1f
                view.fadeAnimator = null
            }
            // Fade in only from hidden, so repeated updates while visible do not flicker.
            if (mapTime.visibility != View.VISIBLE) {
                mapTime.visibility = View.VISIBLE
                mapTime.alpha = 0f
                mapTime.animate()
                    .alpha(1f)
                    .start()
            }

            // 一度実行中のhideRunnableを削除して改めて実行する
            view.hideRunnable.let { hideRunnable ->
                mapTime.removeCallbacks(hideRunnable)
                mapTime.postDelayed(
                    hideRunnable,
                    1500L
                )
            }
        }
    }
}
