/*
 * View model for search that holds a login session manager, an analytics logger built from the
 * application, and fixed tracking parameters.
 */
package unnamed

import android.app.Application

class SearchViewModel2(application: Application, val loginRepository: LoginSessionManager) : AndroidViewModelBase(application) {

    val logger: Analytics = AdUtils.createAnalytics(application, this)

    val loggingParams = TrackingParams("search", "search")

    companion object {
        val AREA_PARAMS = GeoHash.create(0, 12, "result", "area")

        val CHWORDS_PARAMS = GeoHash.create(0, 12, "result", "chwords")
    }
}
