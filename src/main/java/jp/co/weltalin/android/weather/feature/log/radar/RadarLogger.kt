package jp.co.weltalin.android.weather.feature.log.radar

import account.AccountRepository
import analytics.EventLogger
import analytics.LinkEvent
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.core.radar.RadarMode
import tracking.PageParams
import unnamed.createLogClient

/**
 * The radar screen's logger, shared by the screen's parts through the activity's view model store: its logs go to the
 * logging SDK with the page's parameters.
 */
class RadarLogger @Inject constructor() : ViewModel() {

    private val sender by lazy { createLogClient(AppGraph.application, this) }
    private val client by lazy { EventLogger(sender) }

    /** The page's parameters: the mode shown and the login state. */
    fun pageParams(): Map<String, String> = PageParams("detail", "zmradar", arrayOf("s_mode" to mode?.name?.lowercase().orEmpty()))
        .apply { setLogin(AppGraph.get(AccountRepository::class.java).isLogin()) }.params

    /** Sends the screen's taps, and the views of its parts with their links. */
    inner class Logger {
        fun sendEvent(event: LinkEvent) = client.logEvents(pageParams(), event)
        fun sendView(vararg links: LinkEvent) = client.logView(pageParams(), *links)
    }

    val logger = Logger()

    /** Sends the screen's named events that carry parameters. */
    inner class Ult {
        fun sendEvent(params: Map<String, String>, event: String) = sender.logEvent(event, HashMap(pageParams() + params))
    }

    val ult = Ult()

    /** The mode shown, for the logs sent in one mode only. */
    var mode: RadarMode? = null

    /** The time the wind sheet shows and its offset from the present time, for its logs. */
    var windowCenter: Pair<Long, Int>? = null

    /** The typhoon sheet's logs: the typhoon shown of [max]. */
    class TyphoonSheet(private val logger: Logger) {
        fun typhoon(typhoonNumber: String, max: Int) = logger.sendEvent(LinkEvent("typhoon", "$typhoonNumber/$max"))
    }

    val typhoonSheet = TyphoonSheet(logger)

    /** The tutorial's logs: the buttons of the page shown, and a button pressed. */
    class Tutorial(private val logger: Logger) {
        fun logViews(vararg events: LinkEvent) = logger.sendView(*events)
        fun logClick(event: LinkEvent) = logger.sendEvent(event)
    }

    val tutorial = Tutorial(logger)

    /** The go-detail dialog's logs: shown (with its buttons), canceled, confirmed. */
    class GoDetailDialog(private val logger: Logger) {
        fun setRadarNForecastStartDialogShown() = logger.sendView(ADDRESS_OK, ADDRESS_CANCEL)
    }

    val goDetailDialog = GoDetailDialog(logger)

    fun setRadarNForecastStartDialogCanceled() = logger.sendEvent(ADDRESS_CANCEL)

    fun setRadarNForecastStartDialogConfirmed() = logger.sendEvent(ADDRESS_OK)

    companion object {
        /** The rain sheet's time seek scrolled. */
        val SEEK_EVENT = LinkEvent.create("asheet", "slider")

        /** A mode sheet's time seek was let go after a drag. */
        val SEEK_DRAG = SEEK_EVENT

        /** The rain-snow sheet's time seek was let go after a drag. */
        val RAIN_SNOW_HORIZONTAL_DRAG_END = SEEK_EVENT

        /** A mode sheet's reload button was pressed. */
        val RELOAD_CLICK = LinkEvent.create("asheet", "redraw")

        /** The go-detail dialog's buttons. */
        val ADDRESS_OK = LinkEvent.create("address", "ok")
        val ADDRESS_CANCEL = LinkEvent.create("address", "cancel")

        /** The rain mode's rainband message, with its close button. */
        val RAINBAND = LinkEvent.create("rainband", "cls")

        val NEXT_ON_PAGE1 = LinkEvent.create("tutorial1", "next")
        val CLOSE_ON_PAGE1 = LinkEvent.create("tutorial1", "close")
        val NEXT_ON_PAGE2 = LinkEvent.create("tutorial2", "next")
        val BACK_ON_PAGE2 = LinkEvent.create("tutorial2", "back")
        val CLOSE_ON_PAGE2 = LinkEvent.create("tutorial2", "close")
        val DONE_ON_PAGE3 = LinkEvent.create("tutorial3", "next")
        val BACK_ON_PAGE3 = LinkEvent.create("tutorial3", "back")
        val CLOSE_ON_PAGE3 = LinkEvent.create("tutorial3", "close")
    }
}
