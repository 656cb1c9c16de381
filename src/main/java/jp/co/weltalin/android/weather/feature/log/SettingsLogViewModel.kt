package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The settings page's view log: the sign-in state and the page's links. */
class SettingsLogViewModel @Inject constructor(accountRepository: AccountRepository) : ViewModel() {

    class UserSettings(private val accountRepository: AccountRepository) {
        fun isLogin() = accountRepository.isLogin()
    }

    class LogParameters {
        val params = LinkedHashMap<String, String>()
        fun setLogin(isLogin: Boolean) {
            params["login"] = if (isLogin) "1" else "0"
        }
    }

    class Logger {
        fun log(params: Map<String, String>, vararg events: String) {
            Log.i("SettingsLog", "view $params ${events.joinToString()}")
        }
    }

    val userSettings = UserSettings(accountRepository)
    val logParameters = LogParameters()
    val logger = Logger()

    companion object {
        const val event1 = "setting:push"
        const val event2 = "setting:widget"
        const val event3 = "setting:old_widget"
        const val event4 = "setting:quick_tool"
        const val event5 = "setting:link_area"
        const val event6 = "setting:theme"
        const val event7 = "setting:video"
    }
}
