/*
 * Wraps the controller's stopPlayback as a no-argument function for the seek's touch-start
 * listener.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

internal class WindSheetControllerSetUpSheetViewClose(
    private val wind: WindSheetController
) : () -> Unit {

    override fun invoke() {
        wind.stopPlayback()
    }
}
