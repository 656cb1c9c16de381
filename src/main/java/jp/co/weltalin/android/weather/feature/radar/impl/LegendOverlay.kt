/*
 * Inflates the legend overlay layout and links system back handling to dismissal. dismiss removes
 * the back callback, detaches the root view from the activity's window manager and then runs
 * onDismissListener, which does nothing until a caller replaces it.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.app.Activity
import databinding.LegendOverlayBinding
import jp.co.weltalin.android.weather.feature.radar.R

class LegendOverlay(val activity: Activity) {
    val binding: LegendOverlayBinding
    val backHelper: BackInvokedHelper
    var onDismissListener: () -> Unit = NoOpDismissListener

    init {
        // Inflated with no parent because the root view goes to the window manager, not into a
        // view tree.
        val root = activity.layoutInflater.inflate(R.layout.wr_layout_legend_overlay, null, false)
        binding = LegendOverlayBinding.bind(root)
        backHelper = BackInvokedHelper(binding.rootView, ::dismiss)
    }

    fun dismiss() {
        this.backHelper.callback.remove()
        this.activity.windowManager.removeView(this.binding.rootView)
        this.onDismissListener()
    }
}
