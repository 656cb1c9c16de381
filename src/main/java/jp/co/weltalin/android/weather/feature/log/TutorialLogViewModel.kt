package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The tutorial's pages (entrance, set-up, take-over) as a stack the pages push onto, and the log of
 * what each page shows.
 */
class TutorialLogViewModel(val account: AccountRepository) : ViewModel() {

    enum class Page(val fragmentClassName: String) {
        ENTRANCE("jp.co.weltalin.android.weather.ui.tutorial.TutorialEntranceFragment"),
        SET_UP("jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpFragment"),
        TAKE_OVER("jp.co.weltalin.android.weather.ui.tutorial.TutorialTakeOverFragment"),
    }

    /** The parameters every view log carries. */
    class ParamsBuilder {
        val params = LinkedHashMap<String, String>()
        fun setLogin(isLoggedIn: Boolean) {
            params["login"] = if (isLoggedIn) "1" else "0"
        }
    }

    class Logger {
        fun sendView(params: Map<String, String>, vararg links: String) {
            Log.i("TutorialLog", "view $params ${links.joinToString()}")
        }
    }

    private val stack = MutableStateFlow(listOf(Page.ENTRANCE))
    val page: StateFlow<List<Page>> get() = stack

    val builder = ParamsBuilder()
    val logger = Logger()

    /** Goes on to the next page. */
    fun push() {
        val pages = stack.value
        Page.entries.getOrNull(pages.last().ordinal + 1)?.let { stack.value = pages + it }
    }

    /** Goes back a page; false on the first one. */
    fun pop(): Boolean {
        val pages = stack.value
        if (pages.size <= 1) return false
        stack.value = pages.dropLast(1)
        return true
    }

    /** Logs the page's view with each of [links]. */
    fun sendLogs(links: Array<String>) = logger.sendView(builder.params, *links)

    fun sendLoginView() = logger.sendView(builder.params, "login")
    fun sendStartNowView() = logger.sendView(builder.params, "start")
    fun sendRegisterAreaView(isLogin: Boolean) = logger.sendView(builder.params + ("login" to "$isLogin"), "register")
    fun sendRegisterAreaOnlyView(isLogin: Boolean) = logger.sendView(builder.params + ("login" to "$isLogin"), "register_only")

    companion object {
        const val NEXT_LINK = "next"
        const val NOTIFICATION_PERMISSION = "notification"
        const val FOREGROUND_LOCATION = "location"
        const val BACKGROUND_LOCATION = "background_location"
    }
}
