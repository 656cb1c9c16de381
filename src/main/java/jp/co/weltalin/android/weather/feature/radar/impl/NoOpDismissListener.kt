/*
 * Default dismiss listener that does nothing, so it can always be invoked.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

internal object NoOpDismissListener : () -> Unit {
    override fun invoke() {

    }
}
