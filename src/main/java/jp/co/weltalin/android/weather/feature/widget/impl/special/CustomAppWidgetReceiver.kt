/*
 * Gives widget receivers a Glance base class and a helper for suspend work that outlives
 * onReceive: goAsync holds the broadcast open, runs the block in the given scope, logs failures,
 * then cancels that scope and finishes the broadcast.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.special

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import log.ErrorLogger

abstract class CustomAppWidgetReceiver: GlanceAppWidgetReceiver() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    // Both callbacks are Glance's own: its receiver redraws each widget placed or resized with its
    // options (its size) under goAsync, and records the receiver so the widget's ids can be found.
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}

/**
 * The scope is cancelled once the block ends, so each call needs its own scope that has not yet
 * been cancelled.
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
                ErrorLogger.log(t)
            } finally {
                coroutineScope.cancel()
            }
        } finally {
            try {
                // Runs on every path, cancellation included, so the broadcast is always released;
                // a second finish throws IllegalStateException, which is only logged.
                pendingResult.finish()
            } catch (e: IllegalStateException) {
                ErrorLogger.log(e)
            }
        }
    }
}
