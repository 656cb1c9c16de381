package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope

/** Logs that a push notification was opened: the push type and, when known, the area code. */
class PushLogger {
    lateinit var scope: CoroutineScope
    lateinit var client: LogClient

    fun sendOpenLog(pushType: String, areaCode: String?) {
        val data = hashMapOf("s_type" to pushType)
        if (areaCode != null) {
            data["s_loc"] = areaCode
        }
        client.logEvent("boot", data)
    }

    /** Where the open log goes: customlog's CustomLogSender.logEvent once customlog is in the build. */
    fun interface LogClient {
        fun logEvent(eventId: String, data: HashMap<String, String>)
    }
}

/** The log client of [owner]'s screen (logcat while customlog's CustomLogSender is out of the build). */
fun createLogClient(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") owner: Any): PushLogger.LogClient =
    PushLogger.LogClient { eventId, data -> Log.i("PushLogger", "$eventId $data") }
