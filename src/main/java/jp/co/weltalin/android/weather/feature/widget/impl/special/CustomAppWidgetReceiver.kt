package jp.co.weltalin.android.weather.feature.widget.impl.special

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import log.ErrorLogger

abstract class CustomAppWidgetReceiver: GlanceAppWidgetReceiver() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Legacy mode skips saveOptions and defers wholly to the base receiver.
        if (isLegacy(context)) {
            super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
            return
        }
        saveOptions(context, newOptions)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        if (isLegacy(context)) {
            super.onUpdate(context, appWidgetManager, appWidgetIds)
            return
        }
        val scope = CoroutineScope(SupervisorJob() + coroutineContext)
        // Keeps the broadcast alive until the asynchronous work has finished
        val pendingResult = goAsync()
        scope.launch {
            try {
                launch {
                    try {
                        GlanceAppWidgetManager(context).g(this@CustomAppWidgetReceiver, glanceAppWidget)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that cancelling the scope still stops this
                        // child; every other failure is swallowed.
                        throw e
                    } catch (e: Exception) {
                        // Failures while updating the manager are ignored
                        return@launch
                    }
                }
                // Options are saved for each widget before its update starts, and awaitAll holds
                // the broadcast until every update completes.
                appWidgetIds.map { id ->
                    val options = appWidgetManager.getAppWidgetOptions(id)
                    saveOptions(context, options)
                    async {
                        glanceAppWidget.h(context, id, options)
                    }
                }.awaitAll()
            } finally {
                // The inner launch is never awaited, so cancelling here stops it once the
                // per-widget work ends, and finish() always releases the broadcast.
                scope.cancel()
                pendingResult.finish()
            }
        }
    }
}

/**
 * Holds the broadcast open with goAsync until the launched block completes, fails or is cancelled.
 */
fun BroadcastReceiver.goAsync(coroutineScope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    val pendingResult = goAsync()
    coroutineScope.launch {
        try {
            try {
                block.invoke(this)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                ErrorLogger.w(t)
            } finally {
                // The passed scope is cancelled after every run, so it must not be shared with
                // other work.
                coroutineScope.cancel()
            }
        } finally {
            try {
                // This runs even on cancellation, so the broadcast is always released. A second
                // finish throws IllegalStateException, which is only logged.
                pendingResult.finish()
            } catch (e: IllegalStateException) {
                ErrorLogger.w(e)
            }
        }
    }
}
