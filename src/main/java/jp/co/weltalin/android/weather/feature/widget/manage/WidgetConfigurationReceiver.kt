/*
 * Debounces configuration-change broadcasts: each ACTION_CONFIGURATION_CHANGED cancels the pending
 * job and launches a new one that waits two seconds before calling
 * WidgetClassResolver.onConfigurationChanged, so a burst of changes from one receiver instance
 * ends in a single call.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetConfigurationReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Starts as a bare Job so the first cancel has a target, and is replaced by each matching
     * broadcast.
     */
    private var job: Job = Job()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_CONFIGURATION_CHANGED) {
            // jobをキャンセルしてdelayを入れて重複呼び出しを抑制する
            job.cancel()
            job = scope.launch {
                delay(delay)
                WidgetClassResolver.onConfigurationChanged(context)
            }
        }
    }

    companion object {
        val requestCode = 0
        private val delay = 2.seconds
    }
}
