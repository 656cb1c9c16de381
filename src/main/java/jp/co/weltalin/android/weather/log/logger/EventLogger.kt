package jp.co.weltalin.android.weather.log.logger

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import jp.co.weltalin.android.weather.app.AppGraph
import tracking.PageParams

/** The kizashi map's event log, sent to the logging SDK with the map page's parameters. */
object EventLogger {
    /** Logs taps on the map's report markers. */
    class PoiLogger {
        private val client by lazy { EventLoggerFactory.create(AppGraph.application, this) }

        fun logClick(@Suppress("UNUSED_PARAMETER") reportId: String) {
            val page = PageParams("kizashi", "zmradar", arrayOf())
            page.setLogin(AppGraph.get(AccountRepository::class.java).isLogin())
            client.logEvents(page.params, poiLog)
        }

        companion object {
            val poiLog = LinkEvent.create("zmradar", "poi")
        }
    }
}
