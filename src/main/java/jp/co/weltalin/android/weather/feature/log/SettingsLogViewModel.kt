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
        val event1 = LinkEvent.create("setting", "push")
        val event2 = LinkEvent.create("setting", "widget")
        val event3 = LinkEvent.create("setting", "old_widget")
        val event4 = LinkEvent.create("setting", "noticebar")
        val event5 = LinkEvent.create("setting", "yjloc")
        val event6 = LinkEvent.create("setting", "theme")
        val event7 = LinkEvent.create("setting", "video")
    }
}
