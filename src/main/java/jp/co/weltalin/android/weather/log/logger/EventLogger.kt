package jp.co.weltalin.android.weather.log.logger

import android.util.Log

/** The kizashi map's event log, written to the log as the settings pages' page log is. */
object EventLogger {
    /** Logs taps on the map's report markers. */
    class PoiLogger {
        fun logClick(reportId: String) {
            Log.i("KizashiLog", "click poi:$reportId")
        }
    }
}
