package unnamed

import android.content.Context
import jp.co.weltalin.android.haas.core.util.isCoarseLocationGranted
import jp.co.weltalin.android.haas.core.util.isFineLocationGranted

/** A measurement result is sent only while the app holds a location permission (the result carries the device's location). */
internal class SendLorraraConditionChecker(private val context: Context, private val logger: SilopLogger) {
    fun check(): Boolean = (context.isFineLocationGranted() || context.isCoarseLocationGranted()).also {
        logger.log("send condition: location permission ${if (it) "granted" else "denied"}")
    }
}

/** What a send that its conditions skip leaves: a line in the log. */
internal class SendLorraraSkipHandler(private val logger: SilopLogger) {
    fun handle() = logger.log("send skipped[SendLorraraWorker]")
}
