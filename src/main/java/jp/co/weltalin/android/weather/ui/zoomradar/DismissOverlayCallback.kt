/*
 * Wraps a LegendOverlay as a plain function, so invoking it dismisses that overlay.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.feature.radar.impl.LegendOverlay

internal class DismissOverlayCallback(
    private val overlay: LegendOverlay,
) : () -> Unit {
    override fun invoke() {
        overlay.dismiss()
    }
}
