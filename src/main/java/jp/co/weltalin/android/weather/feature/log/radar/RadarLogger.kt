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

    companion object {
        /** The rain sheet's time seek scrolled. */
        const val SEEK_EVENT = "seek"
    }
}
