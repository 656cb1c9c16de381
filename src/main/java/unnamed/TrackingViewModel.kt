/*
 * Holds tracking state for a screen: an Analytics logger built from the application, fixed screen
 * parameters, a mutable current-screen name and shared navigation event records.
 */
package unnamed

import android.app.Application

/**
 * トラッキング情報を管理するAndroidViewModel
 */
class TrackingViewModel(
    application: Application,
    private val tracker: SettingsStore
) : AndroidViewModelBase(application) {

    private val repository: Analytics = AnalyticsFactory.createNamedLogger(application, this)
    val screenTarget = TrackingParams("detail", "weather")

    /**
     * Starts empty, and nothing in this class assigns it.
     */
    var currentScreen = ""

    companion object {
        /**
         * Every record passes the same first two arguments, 0 and 12. They differ only in category
         * (f_nav, a_nav, pr_feature) and label.
         */
        val navMenuEvent = TrackingRecords.createRecord(0, 12, "f_nav", "menu")
        val navSearchEvent = TrackingRecords.createRecord(0, 12, "f_nav", "search")
        val navZmRadarEvent = TrackingRecords.createRecord(0, 12, "f_nav", "zmradar")
        val navCountryWeatherEvent = TrackingRecords.createRecord(0, 12, "f_nav", "cntrywth")
        val navNewsEvent = TrackingRecords.createRecord(0, 12, "f_nav", "news")
        val areaNavEvent = TrackingRecords.createRecord(0, 12, "a_nav", "area")
        val areaSearchEvent = TrackingRecords.createRecord(0, 12, "a_nav", "search")
        val areaDeleteEvent = TrackingRecords.createRecord(0, 12, "a_nav", "delbtn")
        val predictionButtonEvent = TrackingRecords.createRecord(0, 12, "pr_feature", "button")
    }
}
