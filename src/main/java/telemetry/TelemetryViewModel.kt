package telemetry

import android.util.Log
import androidx.lifecycle.ViewModel
import logging.LogParameters

/** The telemetry dialogs' view logs. */
class TelemetryViewModel : ViewModel() {

    lateinit var pageParams: LogParameters

    fun sendViewLog() {
        Log.i("Telemetry", "license ${pageParams.params}")
    }

    fun sendGtm() {
        Log.i("Telemetry", "opt-out ${pageParams.params}")
    }
}
