/*
 * Schedules a TutorialStartRunnable, given 0, on the handler after 1000 ms.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

internal fun ZoomRadarActivity.prepareTutorial() {
    handler.postDelayed(
        TutorialStartRunnable(this, 0),
        1000L
    )
}
