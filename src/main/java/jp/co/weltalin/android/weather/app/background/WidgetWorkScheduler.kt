package jp.co.weltalin.android.weather.app.background

import android.content.Context
import java.util.concurrent.TimeUnit
import unnamed.AppComponent
import unnamed.Constraints
import unnamed.ExistingPeriodicWorkPolicy
import unnamed.NetworkType
import unnamed.PeriodicWorkRequestBuilder
import unnamed.ViewMeasurementUtils
import unnamed.WorkManager

class WidgetWorkScheduler {

    suspend fun scheduleWidgetWork(context: Context, isAreaUpdated: Boolean) {
        WorkManager.getInstance(context).run {
            if (hasWidgets(context)) {
                // An area change uses UPDATE to replace the existing schedule. Otherwise KEEP
                // leaves a running schedule alone, so repeated calls don't reset its timing.
                val existingPolicy = if (isAreaUpdated) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP
                val request = PeriodicWorkRequestBuilder(WidgetAndQuickToolWorker::class.java, 1L, TimeUnit.HOURS)
                    .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                    .build()
                enqueueUniquePeriodicWork("widget-worker", existingPolicy, request)
            } else {
                // Nothing needs refreshing, so the unique work is cancelled and the hourly job
                // stops.
                cancelUniqueWork("widget-worker")
            }
        }
    }

    suspend fun hasWidgets(context: Context): Boolean {
        val component = ViewMeasurementUtils.getBoundInstance(
            context,
            WidgetAndQuickToolWorker.WorkerEntryPoint::class.java
        ) as AppComponent
        val widgetRepository = component.widgetRepository()
        // A non-empty acceptLocation alone keeps the worker scheduled, even when no widget is
        // placed.
        if (component.areaDataRepositoryProvider.get().collectData().acceptLocation.isNotEmpty()) {
            return true
        }
        return widgetRepository.hasAnyWidget()
    }
}
