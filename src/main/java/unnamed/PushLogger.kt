package unnamed

import android.content.Context
import jp.co.weltalin.android.customlog.CustomLogSender
import kotlinx.coroutines.CoroutineScope

/** Logs that a push notification was opened: the push type and, when known, the area code. */
class PushLogger {
    lateinit var scope: CoroutineScope
    lateinit var client: CustomLogSender

    fun sendOpenLog(pushType: String, areaCode: String?) {
        val data = hashMapOf("s_type" to pushType)
        if (areaCode != null) {
            data["s_loc"] = areaCode
        }
        client.logEvent("boot", data)
    }
}

/** The log client of [owner]'s screen. */
fun createLogClient(context: Context, @Suppress("UNUSED_PARAMETER") owner: Any): CustomLogSender = CustomLogSender(context)
