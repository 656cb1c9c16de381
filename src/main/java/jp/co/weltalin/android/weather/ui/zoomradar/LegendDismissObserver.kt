/*
 * Lifecycle observer whose n callback dismisses the LegendManager's current legend overlay, doing
 * nothing when none is held.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LegendDismissObserver(
    private val legendManager: LegendManager,
) : DefaultLifecycleObserver {
    override fun n(owner: LifecycleOwner) {
        legendManager.legendOverlay?.dismiss()
    }
}
