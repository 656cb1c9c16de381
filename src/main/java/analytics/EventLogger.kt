package analytics

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogSender
import unnamed.createLogClient

/** Sends a page's events to the logging SDK, each as a tap on its link with the page's parameters. */
class EventLogger(private val sender: CustomLogSender) {
    fun logEvents(params: Map<String, String>, vararg events: LinkEvent) {
        events.forEach { sender.logClick("", it.sec, it.slk, "0", HashMap(params)) }
    }
}

/** Makes the event logger of [owner]'s page. */
object EventLoggerFactory {
    fun create(context: Context, owner: Any) = EventLogger(createLogClient(context, owner))
}
