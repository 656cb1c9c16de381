package analytics

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogList
import jp.co.weltalin.android.customlog.CustomLogMap
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.customlog.CustomLogSender
import unnamed.createLogClient

/** Sends a page's logs to the logging SDK: its view with the links it shows, and taps on them. */
class EventLogger(private val sender: CustomLogSender) {
    /** Each of [events], as a tap on its link with the page's parameters. */
    fun logEvents(params: Map<String, String>, vararg events: LinkEvent) {
        events.forEach { sender.logClick("", it.sec, it.slk, it.pos, HashMap(params)) }
    }

    /** A tap on [event]'s link. */
    fun log(event: LinkEvent) = logEvents(emptyMap(), event)

    /** The page's view (named by its page type) with the links it shows, module by module. */
    fun logView(params: Map<String, String>, vararg links: LinkEvent) {
        val modules = CustomLogList<Any>()
        links.groupBy { it.sec }.forEach { (sec, events) ->
            modules += CustomLogMap().apply {
                put(CustomLogger.KEY_MODULE, sec)
                // each link with its position, which its taps carry too
                put(CustomLogger.KEY_LINKS, CustomLogList<Any>().apply {
                    addAll(events.map { CustomLogMap().apply { put("name", it.slk); put("params", CustomLogMap().apply { put("_cl_position", it.pos) }) } })
                })
            }
        }
        sender.logView(params["pagetype"].orEmpty(), modules, HashMap(params))
    }
}

/** Makes the event logger of [owner]'s page. */
object EventLoggerFactory {
    fun create(context: Context, owner: Any) = EventLogger(createLogClient(context, owner))
}
