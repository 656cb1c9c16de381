/*
 * Keeps a single hourly periodic job, needing a connected network, under the unique name
 * "widget-worker" while any quick-tool setting or widget exists, and cancels it otherwise.
 * scheduleWidgetWork asks hasWidgets, which reads both repositories through a Hilt entry point
 * taken from the application.
 */
package jp.co.weltalin.android.weather.app.background

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit

class WidgetWorkScheduler {

    suspend fun scheduleWidgetWork(context: Context, isAreaUpdated: Boolean) {
        WorkManager.getInstance(context).run {
            if (hasWidgets(context)) {
                // UPDATE applies the new request to an already queued job after an area change;
                // KEEP leaves a queued job untouched, so ordinary calls don't restart its
                // schedule.
                val existingPolicy = if (isAreaUpdated) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP
                val request = PeriodicWorkRequestBuilder<WidgetAndQuickToolWorker>(1L, TimeUnit.HOURS)
                    .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                    .build()
                enqueueUniquePeriodicWork("widget-worker", existingPolicy, request)
            } else {
                // Cancels by the same unique name used when enqueuing; the two strings must stay
                // equal or the job is never cancelled.
                cancelUniqueWork("widget-worker")
            }
        }
    }

    suspend fun hasWidgets(context: Context): Boolean {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            WidgetAndQuickToolWorker.WidgetWorkerEntryPoint::class.java
        )
        val widgetRepository = entryPoint.widgetParamRepository()
        // A quick-tool area alone keeps the worker scheduled, even when no widget is placed.
        if (entryPoint.quickToolSettingRepository().getSettings().isNotEmpty()) {
            return true
        }
        // Reached only when the quick-tool settings are empty.
        return widgetRepository.getAll().isNotEmpty()
    }
}
