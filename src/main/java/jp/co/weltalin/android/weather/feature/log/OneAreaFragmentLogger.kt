package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.common.weather.Index
import tracking.PageParams

/**
 * Logs what a page of the main screen shows and what is tapped on it: views and taps go to the logging SDK with the
 * page's parameters (the login state read as each is sent).
 */
class OneAreaFragmentLogger(application: Application) : AndroidViewModel(application) {

    /** The page's log client. */
    private val screenClient by lazy { EventLoggerFactory.create(application, this) }

    inner class ModuleLogger(private val module: String) {
        fun logView() = view(emptyMap(), link(module))
        fun logClick(position: Int) = tap(link(module).withPosition(position))
    }

    inner class EventLogger {
        fun send(key: String, value: String) = tap(LinkEvent(key, value))
    }

    val kizashiModule = ModuleLogger("kizashi")
    val eventLogger = EventLogger()

    fun sendScreenView() = view(emptyMap())

    /** What the forecast modules show and what is tapped on them, by module. */
    inner class ModuleClient {
        fun logView(params: Map<String, String>, module: String) = view(params, link(module))
        fun logViews(params: Map<String, String>, vararg modules: String) = view(params, *modules.map(::link).toTypedArray())
        fun logClick(module: String) = tap(link(module))
    }

    /** The parameters every module log of the page carries. */
    class PageInfo(val params: Map<String, String>)

    inner class DayForecastLogger {
        fun logIndexView(type: Index.Type) = view(emptyMap(), LinkEvent(DAY_INDEX, type.name.lowercase()))
    }

    inner class LongForecastLogger {
        fun sendView() = view(emptyMap(), link(LONG_FORECAST))
        fun sendCompactView() = view(emptyMap(), LinkEvent(LONG_FORECAST, "compact"))
        fun sendDayCount(count: Int) = view(emptyMap(), LinkEvent(LONG_FORECAST, "days$count"))
    }

    val client = ModuleClient()
    val pageInfo = PageInfo(PageParams(SCREEN, PAGE_TYPE, arrayOf()).params)
    val dayForecast = DayForecastLogger()
    val longForecast = LongForecastLogger()

    fun onClickLinkList() = tap(LinkEvent(LONG_FORECAST, "list"))
    fun onClickLinkWeekly() = tap(LinkEvent(LONG_FORECAST, "weekly"))
    fun onClickFeedback() = tap(LinkEvent(LONG_FORECAST, "feedback"))

    /** What the action sheet's footer balloon shows: the latest news, or a radar appeal. */
    enum class FooterBalloonMode { TIMELINE, RAIN, LIGHTNING, TYPHOON }

    fun logFooterBalloon(mode: FooterBalloonMode) = view(emptyMap(), LinkEvent("footer_balloon", mode.name.lowercase()))

    /** The page's parameters with [extra], and the login state now. */
    private fun params(extra: Map<String, String>) = PageParams(SCREEN, PAGE_TYPE, extra.toList().toTypedArray())
        .apply { setLogin(AppGraph.get(AccountRepository::class.java).isLogin()) }.params

    private fun view(extra: Map<String, String>, vararg links: LinkEvent) = screenClient.logView(params(extra), *links)

    private fun tap(link: LinkEvent) = screenClient.logEvents(params(emptyMap()), link)

    companion object {
        const val SCREEN = "detail"

        /** The main screen's page type, as the first commit's DetailActivityLogger names it. */
        private const val PAGE_TYPE = "weather"
        const val DAY_ALERT = "day_alert"
        const val DAY_INDEX = "day_index"
        const val DAY_FORECAST = "day_forecast"
        const val DAY_HOURLY = "day_hourly"
        const val HOURLY_EXPAND = "hourly_expand"
        const val HOURLY_COLLAPSE = "hourly_collapse"
        const val LONG_FORECAST = "long_forecast"

        /** A module's own link: a part of the page named by its module. */
        private fun link(module: String) = LinkEvent.create(module, module)
    }
}
