package jp.co.weltalin.android.weather.feature.log

import analytics.EventLoggerFactory
import analytics.LinkEvent
import jp.co.weltalin.android.weather.app.AppGraph
import tracking.PageParams

/** The menu's click log: which link of the page was tapped, sent to the logging SDK with the menu page's parameters. */
class FeatureLogger {

    class Tracker {
        private val page = PageParams("menu", "", arrayOf())
        private val client by lazy { EventLoggerFactory.create(AppGraph.application, this) }

        fun log(event: LinkEvent) = client.logEvents(page.params, event)
    }

    val tracker = Tracker()

    companion object {
        val PRIVACY_POLICY_OPEN = LinkEvent.create("prvcy", "btn")
        val MENU_DETAIL_OPEN = LinkEvent.create("here", "area")
        val REGISTERED_AREA_EVENTS = (0..6).map { LinkEvent("location", "area").withPosition(it) }
        val SERVICE_LINK_EVENTS = (0..10).map { LinkEvent("other", "btn").withPosition(it) }
    }
}
