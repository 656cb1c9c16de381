/*
 * Logs city list view events to analytics, tagged with the user's login state, the chosen
 * preference and the list position.
 */
package unnamed

import android.app.Application

class CityListViewModel(
    application: Application,
    settings: SettingsStore
) : AndroidViewModelBase(application) {

    /**
     * createAnalytics receives this view model as well as the application.
     */
    val repository: Analytics = createAnalytics(application, this)
    val settings: SettingsStore = settings

    val trackingParams: TrackingParams = TrackingParams("list", "city")

    companion object {
        val CITY_LIST_PARAM: CityListParam = CityListParam("citylist", "city")

    }

    fun updateCityFilter(position: Int, preference: String) {
        val flag = settings.isLoggedIn()
        val trackingParams: TrackingParams = trackingParams
        // This changes the shared trackingParams object, so the login flag stays set for later
        // calls.
        trackingParams.setLoggedIn(flag)
        val map: Map<String, String> = trackingParams.buildParams(HttpHeader("s_pref", preference))
        // positionParams receives the list position together with the constant city list
        // parameter.
        val params: Array<CityListParam> = positionParams(1, position, 1, CITY_LIST_PARAM)
        repository.logViews(map, *params)
    }
}
