package jp.co.weltalin.android.weather.log.logger

import account.AccountRepository
import analytics.EventLogger
import analytics.LinkEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import member.MemberService
import tracking.PageParams
import unnamed.createLogClient

/**
 * The kizashi screens' logger, shared by their pages and dialogs through the activity's view model store: their views
 * and taps go to the logging SDK with the page's parameters (page `kizashi` and the page shown, its area and referrer,
 * as the other versions' kizashi loggers send them, the login state and the user's experiment ids).
 */
class LoggerViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val accountRepository: AccountRepository = AppGraph.get(AccountRepository::class.java)
    val memberService = lazy { AppGraph.get(MemberService::class.java) }

    private val client by lazy { createLogClient(AppGraph.application, this) }
    private val logger by lazy { EventLogger(client) }
    private val area = KizashiActivity.getBadge(savedStateHandle).area
    private val referrer = KizashiActivity.getReferrer(savedStateHandle)
    private var page = ""
    private var mtestId = ""

    /** The page the logs go under from now on ("sign-timeline", ...), with the user's experiment ids. */
    fun setUserAttribute(page: String, mtestId: String) {
        this.page = page
        this.mtestId = mtestId
    }

    fun params(): Map<String, String> = PageParams("kizashi", page, arrayOf("s_area" to area, "s_ref" to referrer)).apply {
        setLogin(accountRepository.isLogin())
        if (mtestId.isNotEmpty()) put("mtestid", mtestId)
    }.params

    /** Sends a page's or a dialog's view with the links it shows. */
    inner class Sender {
        fun send(params: Map<String, String>, vararg events: LinkEvent) = logger.logView(params, *events)
    }

    val sender = Sender()

    /** A tap on [event]'s link, with the page's parameters (and the tag it is about). */
    fun log(event: LinkEvent, tag: String? = null) = logger.logEvents(params() + listOfNotNull(tag?.let { "s_tag" to it }), event)

    /** While [page] is shown: the logs go under it, with the logging SDK's page in and out as its [owner] resumes and pauses. */
    inner class ScreenLogger {
        fun register(owner: LifecycleOwner, page: String) = owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) { this@LoggerViewModel.page = page; client.logPageIn() }
            if (event == Lifecycle.Event.ON_PAUSE) client.logPageOut()
        })
    }

    val screenLogger = ScreenLogger()

    /** The violation report dialog: shown with its buttons, and a button pressed. */
    fun impViolationReport() = sender.send(params(), VIOLATION_POST, VIOLATION_CANCEL)

    fun tapViolationAlert(cancel: Boolean = false) = log(if (cancel) VIOLATION_CANCEL else VIOLATION_POST)

    companion object {
        // The timeline's modules and post button, as the other versions' timeline logger names them
        val VIEW_HEADER = LinkEvent.create("home", "home")
        val VIEW_CAUTION = LinkEvent.create("attent", "close")
        val VIEW_MAP = LinkEvent.create("map", "full")
        val VIEW_TIMELINE = LinkEvent.create("timeline", "contents")
        val VIEW_FOOTER_ABOUT = LinkEvent.create("terms", "help")
        val VIEW_FOOTER_CONSENT = LinkEvent.create("terms", "permit")
        val VIEW_FOOTER_IKENDAMA = LinkEvent.create("terms", "feedback")
        val VIEW_FOOTER_TERM = LinkEvent.create("terms", "policy")
        val VIEW_POST_BUTTON = LinkEvent.create("post", "content")
        val VIEW_LOGIN_BUTTON = LinkEvent.create("post", "login")

        // A report's buttons
        val REPORT = LinkEvent.create("timeline", "contents")
        val TAG = LinkEvent.create("timeline", "tags")
        val HELPFUL = LinkEvent.create("timeline", "good")
        val MENU = LinkEvent.create("timeline", "menu")
        val DELETE_POSITIVE = LinkEvent.create("timeline", "delete_positive")
        val DELETE = LinkEvent.create("timeline", "delete")

        // The post form, as the other versions' post logger names them
        val SIGN_POST = LinkEvent.create("post", "post")
        val CAUTION = LinkEvent.create("terms", "policy")
        val ABUSE_USER = LinkEvent.create("banned", "banned")

        // My page's tag history
        val HISTORY_CLEAR = LinkEvent.create("history", "clear")
        val HISTORY_DELETE = LinkEvent.create("history", "delete")

        // The dialogs' buttons
        val BLOCK_USER_OK = LinkEvent.create("block_user", "ok")
        val BLOCK_USER_CANCEL = LinkEvent.create("block_user", "cancel")
        val CLEAR_BLOCK_OK = LinkEvent.create("clear_block", "ok")
        val CLEAR_BLOCK_CANCEL = LinkEvent.create("clear_block", "cancel")
        val LINK_DELETE = LinkEvent.create("delete", "delete")
        val LINK_CANCEL = LinkEvent.create("delete", "cancel")
        val BLOCK_POST_LINK = LinkEvent.create("action", "block_post")
        val BLOCK_USER_LINK = LinkEvent.create("action", "block_user")
        val REPORT_LINK = LinkEvent.create("action", "report")
        val BLOCK_POST_SHOW = LinkEvent.create("block_post", "show")
        val BLOCK_POST_TAP = LinkEvent.create("block_post", "tap")
        val VIOLATION_POST = LinkEvent.create("violation", "post")
        val VIOLATION_CANCEL = LinkEvent.create("violation", "cancel")
    }
}
