/*
 * Timeline attach-to-window callback that does nothing when invoked.
 */
package jp.co.weltalin.android.weather.ui.detail.timeline

internal object TimelineAdapterOnViewAttachedToWindowCallback : () -> Unit {

    override fun invoke() {
        // do nothing
    }
}
