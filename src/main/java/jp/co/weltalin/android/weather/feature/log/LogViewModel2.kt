package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import android.app.Application
import android.util.Log
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import androidx.lifecycle.AndroidViewModel

/**
 * The view and click logs of the widget configuration pages: the page's parameters (with the login
 * state), and the numbered links (areas, designs) shown or tapped.
 */
class LogViewModel2(application: Application, val accountRepository: AccountRepository) : AndroidViewModel(application) {

    /** A numbered link of a page, e.g. the third area row. */
    data class Link(val name: String, val position: Int)

    /** The links [name] 1, 2, ... of a page. */
    class Links(private val name: String) {
        fun link(position: Int) = Link(name, position)
        fun links(positions: IntRange) = positions.map { link(it) }.toTypedArray()
    }

    /** The page's parameters; "login" follows the account. */
    class PageParams(page: String) {
        val params = mutableMapOf("page" to page)
        val a: Map<String, String> get() = params

        fun update(isLoggedIn: Boolean) {
            params["login"] = if (isLoggedIn) "1" else "0"
        }

        fun q(isLoggedIn: Boolean) = update(isLoggedIn)
    }

    class Sender {
        fun sendView(params: Map<String, String>, vararg links: Link) = Log.i(TAG, "view $params ${links.toList()}")
        fun sendPageView(params: Map<String, String>, vararg links: Link) = sendView(params, *links)
        fun sendClick(link: Link) = Log.i(TAG, "click $link")
        fun send(link: Link) = sendClick(link)
    }

    /** Whether the user is logged in, as the page parameters report it. */
    inner class LoginState {
        fun isEnabled() = accountRepository.isLogin()
    }

    /** The widget list page's view: its page parameters, how many widgets are placed, whether pinning is offered. */
    fun logPageView(sqvString: String, placedCount: Int, pinSupported: Boolean) =
        ultLogger.sendPageView(mapOf("sqv" to sqvString, "placed" to "$placedCount", "pin" to "$pinSupported"))

    fun logWidgetClick(position: Int) = ultLogger.sendClick(Links("placed").link(position))

    fun logWidgetPlaceClick(position: Int) = ultLogger.sendClick(Links("place").link(position))

    fun logHelpLinkClick() = ultLogger.sendClick(Links("help").link(0))

    fun logExperiment(name: String, variant: ExperimentVariant) = Log.i(TAG, "experiment $name $variant")

    val pageParams = PageParams("setting-widget")
    val pageState get() = pageParams
    val ultLogger = Sender()
    val logSender get() = ultLogger
    val repository = LoginState()

    companion object {
        private const val TAG = "WidgetSettingLog"
        val areaLinks = Links("area")
        private val designLinks = Links("design")

        fun forDesign(position: Int) = designLinks.link(position)
        fun range(positions: IntRange) = designLinks.links(positions)
    }
}
