package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The tutorial's pages (entrance, set-up, take-over) as a stack the pages push onto, and the log of
 * what each page shows, sent to the logging SDK.
 */
class TutorialLogViewModel(val account: AccountRepository) : ViewModel() {
    private val client = EventLoggerFactory.create(AppGraph.application, this)

    enum class Page(val fragmentClassName: String) {
        ENTRANCE("jp.co.weltalin.android.weather.ui.tutorial.TutorialEntranceFragment"),
        SET_UP("jp.co.weltalin.android.weather.ui.tutorial.TutorialSetUpFragment"),
        TAKE_OVER("jp.co.weltalin.android.weather.ui.tutorial.TutorialTakeOverFragment"),
    }

    /** The parameters every view log carries. */
    class ParamsBuilder {
        val params = linkedMapOf("conttype" to "tutorial")
        fun setLogin(isLoggedIn: Boolean) {
            params["login"] = if (isLoggedIn) "1" else "0"
        }
    }

    /** A page's view, under the page on top (its page type: entrance, set_up, take_over). */
    inner class Logger {
        fun sendView(params: Map<String, String>, vararg links: LinkEvent) =
            client.logView(params + ("pagetype" to stack.value.last().name.lowercase()), *links)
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
    fun sendLogs(links: Array<LinkEvent>) = logger.sendView(builder.params, *links)

    fun sendLoginView() = logger.sendView(builder.params, link("login"))
    fun sendStartNowView() = logger.sendView(builder.params, link("start"))
    fun sendRegisterAreaView(isLogin: Boolean) {
        builder.setLogin(isLogin)
        logger.sendView(builder.params, link("register"))
    }
    fun sendRegisterAreaOnlyView(isLogin: Boolean) {
        builder.setLogin(isLogin)
        logger.sendView(builder.params, link("register_only"))
    }

    companion object {
        private fun link(name: String) = LinkEvent.create("tutorial", name)
        val NEXT_LINK = link("next")
        val NOTIFICATION_PERMISSION = link("notification")
        val FOREGROUND_LOCATION = link("location")
        val BACKGROUND_LOCATION = link("background_location")
    }
}
