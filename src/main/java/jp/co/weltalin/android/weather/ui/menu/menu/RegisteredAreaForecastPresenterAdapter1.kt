/*
 * Tap handler for a registered-area row that logs an event for the row's position, opens that
 * area's detail screen with the "menu" source tag, and closes the current activity.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import android.app.Activity
import jp.co.weltalin.android.weather.feature.log.FeatureLogger
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlin.jvm.functions.Function2
import unnamed.Area

internal class RegisteredAreaForecastPresenterAdapter1(
    private val presenter: RegisteredAreaForecastPresenter,
    private val activity: Activity,
) : Function2<Int, Area, Unit> {
    /**
     * Example: index 2 logs REGISTERED_AREA_EVENTS[2], while index 9 is clamped and logs the entry
     * at 6.
     */
    override fun invoke(index: Int, area: Area) {
        // Positions past 6 share the last log event
        presenter.logger.tracker.log(
            FeatureLogger.REGISTERED_AREA_EVENTS[
                    if (index > 6) 6 else index
            ]
        )
        DetailActivity.start(activity, area, "menu")
        activity.finish()
    }
}
