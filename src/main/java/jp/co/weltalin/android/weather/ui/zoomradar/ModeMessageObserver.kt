/*
 * Puts each message into modeMessageModule and shows the view only for non-empty text; an empty
 * message sets it GONE.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.view.View

internal class ModeMessageObserver(
    private val activity: ZoomRadarActivity
) : (String) -> Unit {
    override fun invoke(message: String) {
        activity.binding.modeMessageModule.let { view ->
            view.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
            view.text = message
        }
    }
}
