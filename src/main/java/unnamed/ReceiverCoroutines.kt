package unnamed

import android.content.BroadcastReceiver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs [block] after onReceive returns; the broadcast is held open (goAsync) until it ends. */
fun BroadcastReceiver.launchAsync(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    val pendingResult: BroadcastReceiver.PendingResult? = goAsync()
    CoroutineScope(SupervisorJob() + context).launch {
        try {
            block()
        } finally {
            pendingResult?.finish()
        }
    }
}
