/*
 * Shows or hides the reload button for a boolean and returns early when the button's VISIBLE state
 * already matches, so repeated values don't restart the fade.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.view.View
import kotlin.jvm.internal.Lambda

internal class ZoomRadarActivitySetUpObserver9(
    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        if ((activity.binding.reloadButton.visibility == View.VISIBLE) == isVisible) {
            return
        }

        if (isVisible) {
            // Resetting alpha first makes every fade-in start from transparent.
            activity.binding.reloadButton.alpha = 0F
            activity.binding.reloadButton.visibility = View.VISIBLE
            // Fade the button in after a short delay
            activity.binding.reloadButton.animate().alpha(1F).setStartDelay(300).start()
        } else {
            activity.binding.reloadButton.visibility = View.GONE
        }
    }
}
