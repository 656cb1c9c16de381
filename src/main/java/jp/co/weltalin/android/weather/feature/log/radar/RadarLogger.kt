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
    }
}
