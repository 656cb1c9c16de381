package jp.co.weltalin.android.weather.feature.log.radar

import android.util.Log
import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The radar screen's logger, shared by the screen's parts through the activity's view model store. */
class RadarLogger @Inject constructor() : ViewModel() {

    /** Sends the screen's event logs. */
    class Logger {
        fun sendEvent(event: String) {
            Log.i("RadarLog", "event $event")
        }
    }

    val logger = Logger()

    /** The typhoon sheet's logs: the typhoon shown of [max]. */
    class TyphoonSheet(private val logger: Logger) {
        fun typhoon(typhoonNumber: String, max: Int) = logger.sendEvent("typhoon:$typhoonNumber/$max")
    }

    val typhoonSheet = TyphoonSheet(logger)

    companion object {
        /** The rain sheet's time seek scrolled. */
        const val SEEK_EVENT = "seek"

        /** A mode sheet's time seek was let go after a drag. */
        const val SEEK_DRAG = "seek_drag"

        /** The rain-snow sheet's time seek was let go after a drag. */
        const val RAIN_SNOW_HORIZONTAL_DRAG_END = "rainsnow_seek_drag"

        /** A mode sheet's reload button was pressed. */
        const val RELOAD_CLICK = "reload"
    }
}
