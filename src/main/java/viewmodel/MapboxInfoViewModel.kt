package viewmodel

import analytics.EventLoggerFactory
import analytics.LinkEvent
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.app.AppGraph
import logging.LogParameters

/** The Mapbox info dialog's log, sent to the logging SDK: its view with the links it shows, and the one chosen. */
class MapboxInfoViewModel : ViewModel() {
    private val client = EventLoggerFactory.create(AppGraph.application, this)

    lateinit var pageParams: LogParameters

    val logSender = LogSender()

    inner class LogSender {
        /** The dialog's view with its links. */
        @Suppress("UNCHECKED_CAST")
        fun send(params: LinkedHashMap<*, *>, vararg links: LinkEvent) = client.logView(params as Map<String, String>, *links)

        /** A tap on [link]. */
        @Suppress("UNCHECKED_CAST")
        fun send(params: LinkedHashMap<*, *>, link: LinkEvent) = client.logEvents(params as Map<String, String>, link)
    }

    companion object {
        val MAPBOX_LINK = LinkEvent.create("mbinfo", "mapbox")
        val TELEMETRY_LINK = LinkEvent.create("mbinfo", "telemetry")
        val GUIDELINE_LINK = LinkEvent.create("mbinfo", "guideline")
        val EXPLANATION_LINK = LinkEvent.create("mbinfo", "explain")
    }
}
