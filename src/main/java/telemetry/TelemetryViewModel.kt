package telemetry

import analytics.EventLoggerFactory
import analytics.LinkEvent
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import logging.LogParameters

/** The telemetry dialogs' view logs, sent to the logging SDK with the page's parameters and the dialog's links. */
class TelemetryViewModel : ViewModel() {
    private val client = EventLoggerFactory.create(AppGraph.application, this)

    lateinit var pageParams: LogParameters

    /** The license dialog's view. */
    fun sendViewLog() = client.logView(pageParams.params, *LICENSE_LINKS)

    /** The opt-out dialog's view. */
    fun sendGtm() = client.logView(pageParams.params, *OPT_OUT_LINKS)

    companion object {
        /** The license dialog's close button, privacy policy link and setting button. */
        val LICENSE_LINKS = arrayOf("close", "policy", "setting").map { LinkEvent.create("license", it) }.toTypedArray()

        /** The opt-out dialog's three buttons (details, opt in, opt out). */
        val OPT_OUT_LINKS = (0..2).map { LinkEvent("optout", "btn").withPosition(it) }.toTypedArray()
    }
}
