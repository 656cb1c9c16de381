package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import jp.co.weltalin.android.weather.app.AppGraph
import androidx.lifecycle.ViewModel

/**
 * A settings page's view log: the page it names, then one page view; the quick-tool page's view
 * and clicks carry the login state and its numbered area links. Sent to the logging SDK.
 */
class LogViewModel : ViewModel() {
    private val client = EventLoggerFactory.create(AppGraph.application, this)

    /** Names the page ("setting-sync-location", ...): its views go under that page type. */
    fun subscribeExperiment(id: String) {
        pageParams.map["pagetype"] = id
    }

    fun sendViewLog() = logger.sendView(pageParams.map)

    class PageParams {
        val map = LinkedHashMap<String, String>()
        fun setLogin(isLogin: Boolean) {
            map["login"] = if (isLogin) "1" else "0"
        }
    }

    /** The page's view with its parameters (the login state read as it is sent), and taps on its links. */
    inner class Logger {
        fun sendView(params: Map<String, String>, vararg links: LinkEvent) {
            pageParams.setLogin(loginRepository.isLogin())
            client.logView(pageParams.map + params, *links)
        }
        fun sendClick(link: LinkEvent) = client.log(link)
    }

    val pageParams = PageParams()
    val loginRepository: AccountRepository by lazy { AppGraph.get(AccountRepository::class.java) }
    val logger = Logger()

    fun logResultSystemNotification(enabled: Boolean) =
        logger.sendClick(LinkEvent.create("system_notification", if (enabled) "on" else "off"))

    companion object {
        /** The kizashi map's share dialog was shown. */
        val SHARE_EVENT = LinkEvent.create("share", "btn")

        /** The link area page's view and its area taps. */
        val AREA_LINK = LinkEvent.create("yjloc", "slctitem")

        fun areaLink(position: Int) = LinkEvent.create("disparea", "area").withPosition(position)
        fun areaLinks(positions: IntRange) = positions.map(::areaLink).toTypedArray()
    }
}
