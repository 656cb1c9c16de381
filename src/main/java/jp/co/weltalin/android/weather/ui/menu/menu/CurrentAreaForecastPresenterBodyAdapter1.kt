/*
 * Click handler for the current-location menu entry: it logs the open event, then opens the detail
 * screen for the current-location area with the "menu" source tag.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import android.app.Activity
import jp.co.weltalin.android.weather.feature.log.FeatureLogger
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlin.jvm.functions.Function0
import unnamed.Area

internal class CurrentAreaForecastPresenterBodyAdapter1(
    private val presenter: CurrentAreaForecastPresenter,
    private val activity: Activity,
) : Function0<Unit> {
    override fun invoke() {
        presenter.logger.tracker.log(FeatureLogger.MENU_DETAIL_OPEN)
        val currentArea = Area.CURRENT_LOCATION
        DetailActivity.start(activity, currentArea, "menu")
        // Finishing after the start closes this menu screen, so going back from the detail screen
        // skips it.
        activity.finish()
    }
}
