package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The area editing page's view log: the sign-in state, the number of areas, and its links. */
class EditAreaLogViewModel @Inject constructor(val account: Account) : ViewModel() {

    /** The sign-in state as the page log reads it. */
    class Account @Inject constructor(private val accountRepository: AccountRepository) {
        fun isLoggedIn() = accountRepository.isLogin()
    }

    class PageParams {
        val values = LinkedHashMap<String, String>()
        fun setLoggedIn(isLoggedIn: Boolean) {
            values["login"] = if (isLoggedIn) "1" else "0"
        }
    }

    class ViewLogger {
        fun sendView(params: Map<String, String>, vararg links: List<String>) {
            Log.i("EditAreaLog", "view $params ${links.flatMap { it }}")
        }
    }

    val pageParams = PageParams()
    val viewLogger = ViewLogger()

    companion object {
        val SAVED_AREA_LIST_KEYS = (1..5).map { "area:$it" }
        val AREA_LIST_INPUT_KEYS = listOf("add", "delete")
    }
}
