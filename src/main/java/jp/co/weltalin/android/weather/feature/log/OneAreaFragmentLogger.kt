package jp.co.weltalin.android.weather.feature.log

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.android.customlog.CustomLogList
import jp.co.weltalin.android.weather.core.common.weather.Index
import unnamed.createLogClient

/** Logs what a page of the main screen shows and what is tapped on it; the page's view goes to the logging SDK. */
class OneAreaFragmentLogger(application: Application) : AndroidViewModel(application) {

    /** The page's log client. */
    private val screenClient by lazy { createLogClient(application, this) }

    class ModuleLogger(private val module: String) {
        fun logView() = send("view", module)
        fun logClick(position: Int) = send("click", "$module:$position")
    }

    class EventLogger {
        fun send(key: String, value: String) = OneAreaFragmentLogger.send(key, value)
    }

    val kizashiModule = ModuleLogger("kizashi")
    val eventLogger = EventLogger()

    fun sendScreenView() = screenClient.logView(SCREEN, CustomLogList<Any>())

    /** What the forecast modules show and what is tapped on them, by module. */
    class ModuleClient {
        fun logView(params: Map<String, String>, module: String) = send("view", "$module $params")
        fun logViews(params: Map<String, String>, vararg modules: String) = modules.forEach { logView(params, it) }
        fun logClick(module: String) = send("click", module)
    }

    /** The parameters every module log of the page carries. */
    class PageInfo(val params: Map<String, String>)

    class DayForecastLogger {
        fun logIndexView(type: Index.Type) = send("view", "$DAY_INDEX:${type.name.lowercase()}")
    }

    class LongForecastLogger {
        fun sendView() = send("view", LONG_FORECAST)
        fun sendCompactView() = send("view", "$LONG_FORECAST:compact")
        fun sendDayCount(count: Int) = send("view", "$LONG_FORECAST:days$count")
    }

    val client = ModuleClient()
    val pageInfo = PageInfo(mapOf("screen" to SCREEN))
    val dayForecast = DayForecastLogger()
    val longForecast = LongForecastLogger()

    fun onClickLinkList() = send("click", "$LONG_FORECAST:list")
    fun onClickLinkWeekly() = send("click", "$LONG_FORECAST:weekly")
    fun onClickFeedback() = send("click", "$LONG_FORECAST:feedback")

    /** What the action sheet's footer balloon shows: the latest news, or a radar appeal. */
    enum class FooterBalloonMode { TIMELINE, RAIN, LIGHTNING, TYPHOON }

    fun logFooterBalloon(mode: FooterBalloonMode) = send("view", "footer_balloon:${mode.name.lowercase()}")

    companion object {
        const val SCREEN = "detail"
        const val DAY_ALERT = "day_alert"
        const val DAY_INDEX = "day_index"
        const val DAY_FORECAST = "day_forecast"
        const val DAY_HOURLY = "day_hourly"
        const val HOURLY_EXPAND = "hourly_expand"
        const val HOURLY_COLLAPSE = "hourly_collapse"
        const val LONG_FORECAST = "long_forecast"

        private fun send(event: String, value: String) {
            Log.i("OneAreaFragmentLogger", "$event $value")
        }
    }
}
