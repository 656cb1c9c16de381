package jp.co.weltalin.android.weather.feature.log.radar

import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.RadarMode

/** The radar screen's logger, shared by the screen's parts through the activity's view model store. */
class RadarLogger @Inject constructor() : ViewModel() {

    /** Sends the screen's event logs. */
    class Logger {
        fun sendEvent(event: String) {
            Log.i("RadarLog", "event $event")
        }
    }

    val logger = Logger()

    /** Sends the screen's logs that carry parameters. */
    class Ult {
        fun sendEvent(params: Map<String, String>, event: String) {
            Log.i("RadarLog", "event $event $params")
        }
    }

    val ult = Ult()

    /** The mode shown, for the logs sent in one mode only. */
    var mode: RadarMode? = null

    /** The time the wind sheet shows and its offset from the present time, for its logs. */
    var windowCenter: Pair<Long, Int>? = null

    /** The typhoon sheet's logs: the typhoon shown of [max]. */
    class TyphoonSheet(private val logger: Logger) {
        fun typhoon(typhoonNumber: String, max: Int) = logger.sendEvent("typhoon:$typhoonNumber/$max")
    }

    val typhoonSheet = TyphoonSheet(logger)

    /** The tutorial's logs: the buttons of the page shown, and a button pressed. */
    class Tutorial(private val logger: Logger) {
        fun logViews(vararg events: String) = logger.sendEvent("view:" + events.joinToString(","))
        fun logClick(event: String) = logger.sendEvent(event)
    }

    val tutorial = Tutorial(logger)

    /** The go-detail dialog's logs: shown, canceled, confirmed. */
    class GoDetailDialog(private val logger: Logger) {
        fun setRadarNForecastStartDialogShown() = logger.sendEvent("detail_dialog:show")
    }

    val goDetailDialog = GoDetailDialog(logger)

    fun setRadarNForecastStartDialogCanceled() = logger.sendEvent("detail_dialog:cancel")

    fun setRadarNForecastStartDialogConfirmed() = logger.sendEvent("detail_dialog:ok")

    companion object {
        /** The rain sheet's time seek scrolled. */
        const val SEEK_EVENT = "seek"

        /** A mode sheet's time seek was let go after a drag. */
        const val SEEK_DRAG = "seek_drag"

        /** The rain-snow sheet's time seek was let go after a drag. */
        const val RAIN_SNOW_HORIZONTAL_DRAG_END = "rainsnow_seek_drag"

        /** A mode sheet's reload button was pressed. */
        const val RELOAD_CLICK = "reload"

        const val NEXT_ON_PAGE1 = "tutorial1:next"
        const val CLOSE_ON_PAGE1 = "tutorial1:close"
        const val NEXT_ON_PAGE2 = "tutorial2:next"
        const val BACK_ON_PAGE2 = "tutorial2:back"
        const val CLOSE_ON_PAGE2 = "tutorial2:close"
        const val DONE_ON_PAGE3 = "tutorial3:next"
        const val BACK_ON_PAGE3 = "tutorial3:back"
        const val CLOSE_ON_PAGE3 = "tutorial3:close"
    }
}
