/*
 * Stops the wind mode controller while the busy flag it receives is true, and starts it again when
 * the flag is false.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

private class StyleBusyHandler(private val helper: WindModeHelper) : (Boolean) -> Unit {
    override fun invoke(isBusy: Boolean) {
        if (isBusy) {
            helper.windModeController.run {
                stop()
            }
        } else {
            helper.windModeController.run {
                start()
            }
        }
    }
}
