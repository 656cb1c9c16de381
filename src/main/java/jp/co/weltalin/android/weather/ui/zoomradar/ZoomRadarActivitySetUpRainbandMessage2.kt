/*
 * Shows or hides the rainband message for a boolean. The message stub is inflated only the first
 * time it must be shown, and the resulting binding is stored on the activity so that later calls
 * skip inflation. Each call that shows the message also sends a view log with the rainband link.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.b0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.Yid
import kotlin.jvm.internal.Lambda

internal class ZoomRadarActivitySetUpRainbandMessage2(
    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(isVisible: Boolean) {
        if (activity.rainbandBinding == null) {
            // While nothing is inflated yet, a hide request does nothing, so a stub that was never
            // shown is never inflated.
            if (!isVisible) {
                return
            }
            // The message stub is inflated the first time it has to be shown
            val view = activity.binding.rainbandMessage.inflate()
            // Each required child is checked before the binding is stored, and a missing child
            // throws a NullPointerException naming its resource.
            val rainbandClose = ViewBindings.findChildViewById<ImageView>(view, R.id.rainband_close)
                ?: throw missingView(view, R.id.rainband_close)
            ViewBindings.findChildViewById<ImageView>(view, R.id.rainband_icon)
                ?: throw missingView(view, R.id.rainband_icon)
            view as ConstraintLayout
            ViewBindings.findChildViewById<TextView>(view, R.id.rainband_note)
                ?: throw missingView(view, R.id.rainband_note)
            ViewBindings.findChildViewById<TextView>(view, R.id.rainband_text)
                ?: throw missingView(view, R.id.rainband_text)
            val rainbandBinding = b0_2(rainbandClose)
            // The close button hides the message directly and bypasses this function, so closing
            // sends no log and keeps the stored binding.
            rainbandClose.setOnClickListener {
                activity.binding.rainbandMessage.isVisible = false
            }
            activity.rainbandBinding = rainbandBinding
        }

        activity.binding.rainbandMessage.isVisible = isVisible

        // Logging happens on every visible call, including repeats while the message is already
        // shown.
        if (isVisible) {
            val logger = activity.logger
            logger.pageParams.setLogin(Yid.isLogin())
            logger.sender.sendView(
                logger.pageParams.params,
                ZoomRadarActivityLogger.RAINBAND_LINK
            )
        }
    }

    /**
     * Builds the exception message from the resource name of the missing id.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
