package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import javax.inject.Inject

/** The area editing page's view log: the sign-in state, the number of areas, and its links; sent to the logging SDK. */
class EditAreaLogViewModel @Inject constructor(val account: Account) : ViewModel() {
    private val client = EventLoggerFactory.create(AppGraph.application, this)

    /** The sign-in state as the page log reads it. */
    class Account @Inject constructor(private val accountRepository: AccountRepository) {
        fun isLoggedIn() = accountRepository.isLogin()
    }

    class PageParams {
        val values = linkedMapOf("pagetype" to "edit_area")
        fun setLoggedIn(isLoggedIn: Boolean) {
            values["login"] = if (isLoggedIn) "1" else "0"
        }
    }

    inner class ViewLogger {
        fun sendView(params: Map<String, String>, vararg links: List<LinkEvent>) =
            client.logView(params, *links.flatMap { it }.toTypedArray())
    }

    val pageParams = PageParams()
    val viewLogger = ViewLogger()

    companion object {
        val SAVED_AREA_LIST_KEYS = (1..5).map { LinkEvent.create("area", "slctitem").withPosition(it) }
        val AREA_LIST_INPUT_KEYS = listOf("add", "delete").map { LinkEvent.create("area", it) }
    }
}
