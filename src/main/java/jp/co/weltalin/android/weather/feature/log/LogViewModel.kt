package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import android.util.Log
import jp.co.weltalin.android.weather.app.AppGraph
import androidx.lifecycle.ViewModel

/**
 * A settings page's view log: the experiment it takes part in, then one page view; the quick-tool
 * page's view and clicks carry the login state and its numbered area links.
 */
class LogViewModel : ViewModel() {
    private var experiment = ""

    fun subscribeExperiment(id: String) {
        experiment = id
    }

    fun sendViewLog() {
        Log.i("SettingsLog", "view $experiment")
    }

    class PageParams {
        val map = LinkedHashMap<String, String>()
        fun setLogin(isLogin: Boolean) {
            map["login"] = if (isLogin) "1" else "0"
        }
    }

    class Logger {
        fun sendView(params: Map<String, String>, vararg links: String) = Log.i("SettingsLog", "view $params ${links.joinToString()}")
        fun sendClick(link: String) = Log.i("SettingsLog", "click $link")
    }

    val pageParams = PageParams()
    val loginRepository: AccountRepository by lazy { AppGraph.get(AccountRepository::class.java) }
    val logger = Logger()

    fun logResultSystemNotification(enabled: Boolean) = logger.sendClick("system_notification:${if (enabled) 1 else 0}")

    companion object {
        /** The kizashi map's share dialog was shown. */
        const val SHARE_EVENT = "share"

        /** The link area page's view and its area taps. */
        const val AREA_LINK = "area_link"

        fun areaLink(position: Int) = "area:$position"
        fun areaLinks(positions: IntRange) = positions.map(::areaLink).toTypedArray()
    }
}
