package viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import logging.LogParameters

/** The Mapbox info dialog's log: the links it shows and the one chosen. */
class MapboxInfoViewModel : ViewModel() {

    lateinit var pageParams: LogParameters

    val logSender = LogSender()

    class LogSender {
        fun send(params: LinkedHashMap<*, *>, vararg links: String) {
            Log.i("MapboxInfo", "$params ${links.joinToString()}")
        }
    }

    companion object {
        const val MAPBOX_LINK = "mbinfo:mapbox"
        const val TELEMETRY_LINK = "mbinfo:telemetry"
        const val GUIDELINE_LINK = "mbinfo:guideline"
        const val EXPLANATION_LINK = "mbinfo:explain"
    }
}
