/*
 * Sets the given manager's overlay to null when invoked, dropping its reference.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

private class ClearOverlayAction(private val manager: LegendManager) : () -> Unit {
    override fun invoke() {
        this.manager.overlay = null
    }
}
