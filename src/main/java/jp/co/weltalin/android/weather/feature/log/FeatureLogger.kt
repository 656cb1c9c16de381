package jp.co.weltalin.android.weather.feature.log

import android.util.Log

/** The menu's click log: which link of the page was tapped. */
class FeatureLogger {

    class Tracker {
        fun log(event: String) {
            Log.i("MenuLog", "click $event")
        }
    }

    val tracker = Tracker()

    companion object {
        const val PRIVACY_POLICY_OPEN = "privacy:policy"
        const val MENU_DETAIL_OPEN = "current:detail"
        val REGISTERED_AREA_EVENTS = (0..6).map { "area:$it" }
        val SERVICE_LINK_EVENTS = (0..10).map { "service:$it" }
    }
}
