package jp.co.weltalin.android.weather.feature.log

import account.AccountRepository
import analytics.EventLoggerFactory
import analytics.LinkEvent
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.android.weather.feature.experiment.ExperimentVariant
import tracking.ExperimentTracker

/**
 * The view and click logs of the widget configuration pages: the page's parameters (with the login
 * state), and the numbered links (areas, designs) shown or tapped; sent to the logging SDK.
 */
class LogViewModel2(application: Application, val accountRepository: AccountRepository) : AndroidViewModel(application) {
    private val client = EventLoggerFactory.create(application, this)

    /** The links of a list [name]: its rows 1, 2, ... */
    class Links(private val name: String) {
        fun link(position: Int) = LinkEvent.create(name, "slctitem").withPosition(position)
        fun links(positions: IntRange) = positions.map { link(it) }.toTypedArray()
    }

    /** The page's parameters, those of the widget setting (as [WidgetSettingLogger]'s); "login" follows the account. */
    class PageParams(page: String) {
        val params = mutableMapOf("conttype" to "setting", "pagetype" to page)
        val readOnlyParams: Map<String, String> get() = params

        fun update(isLoggedIn: Boolean) {
            params["login"] = if (isLoggedIn) "1" else "0"
        }

        fun setLogin(isLoggedIn: Boolean) = update(isLoggedIn)
    }

    inner class Sender {
        fun sendView(params: Map<String, String>, vararg links: LinkEvent) = client.logView(params, *links)
        fun sendPageView(params: Map<String, String>, vararg links: LinkEvent) = sendView(params, *links)
        fun sendClick(link: LinkEvent) = client.log(link)
        fun send(link: LinkEvent) = sendClick(link)
    }

    /** Whether the user is logged in, as the page parameters report it. */
    inner class LoginState {
        fun isEnabled() = accountRepository.isLogin()
    }

    /** The widget list page's view: its page parameters and step, how many widgets are placed, whether pinning is offered. */
    fun logPageView(sqvString: String, placedCount: Int, pinSupported: Boolean) = ultLogger.sendPageView(
        pageParams.params + (sqvString.substringBefore('=') to sqvString.substringAfter('=')) +
            mapOf("placed" to "$placedCount", "pin" to "$pinSupported")
    )

    fun logWidgetClick(position: Int) = ultLogger.sendClick(Links("placed").link(position))

    fun logWidgetPlaceClick(position: Int) = ultLogger.sendClick(Links("place").link(position))

    fun logHelpLinkClick() = ultLogger.sendClick(WidgetSettingLogger.helpWidgetEvent)

    /** The page's experiment log, as the other widget pages send theirs. */
    fun logExperiment(name: String, variant: ExperimentVariant) = ExperimentTracker.trackScreen(name, variant)

    val pageParams = PageParams("widget2")
    val pageState get() = pageParams
    val ultLogger = Sender()
    val logSender get() = ultLogger
    val repository = LoginState()

    companion object {
        val areaLinks = Links("area")
        private val designLinks = Links("design")

        fun forDesign(position: Int) = designLinks.link(position)
        fun range(positions: IntRange) = designLinks.links(positions)
    }
}
