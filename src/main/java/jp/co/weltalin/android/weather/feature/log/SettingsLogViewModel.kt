package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import javax.inject.Inject

/** The settings page's view log: the sign-in state and the page's links, sent to the logging SDK. */
class SettingsLogViewModel @Inject constructor(accountRepository: AccountRepository) : ViewModel() {
    private val client = EventLoggerFactory.create(AppGraph.application, this)

    class UserSettings(private val accountRepository: AccountRepository) {
        fun isLogin() = accountRepository.isLogin()
    }

    class LogParameters {
        val params = linkedMapOf("pagetype" to "setting")
        fun setLogin(isLogin: Boolean) {
            params["login"] = if (isLogin) "1" else "0"
        }
    }

    inner class Logger {
        fun log(params: Map<String, String>, vararg events: LinkEvent) = client.logView(params, *events)
    }

    val userSettings = UserSettings(accountRepository)
    val logParameters = LogParameters()
    val logger = Logger()

    companion object {
        val pushEvent = LinkEvent.create("setting", "push")
        val widgetEvent = LinkEvent.create("setting", "widget")
        val oldWidgetEvent = LinkEvent.create("setting", "old_widget")
        val noticeBarEvent = LinkEvent.create("setting", "noticebar")
        val yjlocEvent = LinkEvent.create("setting", "yjloc")
        val themeEvent = LinkEvent.create("setting", "theme")
        val videoEvent = LinkEvent.create("setting", "video")
    }
}
