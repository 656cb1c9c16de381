/*
 * Decides when the home-screen widgets get refreshed through WorkManager, and keeps the shared
 * widget update state in step with what is placed. rescheduleIfDue allows a one-time refresh only
 * after checking timestamps read from the state repository. runWidgetUpdate registers or cancels
 * the unique periodic work. Both then scan the stored state of every placed widget to record
 * whether any of them shows the current location. Each widget type is reached through its receiver
 * class, so every method here depends on the mapping in appWidgetIds.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.GraphWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.LiveWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.loadForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.loadGraphState
import jp.co.weltalin.android.weather.feature.widget.impl.live.loadLiveState
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.radar.loadRadarState
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.loadWeugcState

/**
 * Holds no state of its own; all shared state lives in the repository reached through the worker's
 * entry point, and the worker's companion keeps one instance of this class.
 */
class WidgetUpdateScheduler {

    suspend fun rescheduleIfDue(application: ReleaseApplication) {
        val context = application as Context

        // The scheduler is built with a no-argument constructor (see the worker's companion), so
        // the repository is looked up from the application's component here.
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            WidgetUpdateWorker.WidgetUpdateEntryPoint::class.java,
        )
        val stateRepository = entryPoint.widgetUpdateStateRepository()

        // The snapshot is read once, so the resets below write to the repository while the window
        // checks that follow still compare against these snapshot values.
        val state = stateRepository.readSnapshot()
        val currentTime = System.currentTimeMillis()

        // 時刻が変更されたりした場合にタイムスタンプをリセット
        if (currentTime < state.lastUpdateTime) {
            // A clock earlier than lastUpdateTime sets the data version to 0, the same value
            // doWork writes when an updater fails.
            stateRepository.setDataVersion(0)
        }
        if (currentTime < state.lastUpdateRequestTime) {
            // A clock earlier than the last request time clears lastUpdateTime to 0; neither reset
            // causes an early return.
            stateRepository.setLastUpdateTime(0L)
        }

        // 直近の更新・更新要求から間もない場合はスキップ
        if (currentTime in state.lastUpdateTime until (state.lastUpdateTime + 15 * 60000L)) {
            return
        }

        // The same half-open test, over the 30,000 ms that follow lastUpdateRequestTime.
        if (currentTime in state.lastUpdateRequestTime until (state.lastUpdateRequestTime + 30 * 1000L)) {
            return
        }

        // With no widget placed nothing is written, so lastUpdateTime keeps its old value and
        // later calls are gated as before.
        val hasWidgets = hasAnyWidgets(context)
        if (!hasWidgets) {
            return
        }

        // The time is stored before the work is enqueued, so calls in the next 15 minutes return
        // at the window check even while this request still waits for a network.
        stateRepository.setLastUpdateTime(currentTime)

        val workManager = WorkManager.getInstance(context)
        // A plain one-time request, not unique work, tagged so it can be told apart from the
        // periodic work; it runs only once a network is connected.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
                .setConstraints(createUpdateConstraints())
                .addTag("WidgetUpdateWorker-OneTime")
                .build()
        )

        // Rescans all placed widgets; the flag is written only when it differs from the snapshot,
        // and doWork reads it to decide whether to request the current address.
        val hasCurrentArea = containsLocation(context, "current")
        if (state.hasCurrentArea != hasCurrentArea) {
            stateRepository.setHasCurrentArea(hasCurrentArea)
        }
    }

    /**
     * Returns false when the platform gives no AppWidgetManager. Otherwise it returns true at the
     * first type in WidgetType.entries that has a placed widget, checking types in enum order.
     */
    suspend fun hasAnyWidgets(context: Context): Boolean {
        if (AppWidgetManager.getInstance(context) == null) {
            return false
        }

        for (widgetType in WidgetType.entries) {
            if (appWidgetIds(context, widgetType).isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /** The widgets of [type] placed. */
    private fun appWidgetIds(context: Context, type: WidgetType): IntArray {
        // The when is an exhaustive expression over the enum, so adding a WidgetType fails to
        // compile until it is mapped to a receiver here.
        val receiver = when (type) {
            WidgetType.FORECAST -> ForecastWidgetReceiver::class.java
            WidgetType.GRAPH -> GraphWidgetReceiver::class.java
            WidgetType.LIVE -> LiveWidgetReceiver::class.java
            WidgetType.RADAR -> RadarWidgetReceiver::class.java
            WidgetType.WEUGC -> WeugcWidgetReceiver::class.java
        }
        return AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, receiver))
    }

    /** Whether a placed widget shows the area [areaId] ("current": the current location). */
    private suspend fun containsLocation(context: Context, areaId: String): Boolean {
        // One GlanceAppWidgetManager turns each platform widget id into the GlanceId that the
        // state loaders need.
        val manager = GlanceAppWidgetManager(context)
        // Checks forecast, graph, live, radar and weugc in that order and stops at the first
        // widget whose stored areaId matches; the radar and weugc states expose the id through a
        // function.
        return appWidgetIds(context, WidgetType.FORECAST).any {
            loadForecastState(context, manager.getGlanceIdBy(it)).areaId == areaId
        } || appWidgetIds(context, WidgetType.GRAPH).any {
            loadGraphState(context, manager.getGlanceIdBy(it)).areaId == areaId
        } || appWidgetIds(context, WidgetType.LIVE).any {
            context.loadLiveState(manager.getGlanceIdBy(it)).areaId == areaId
        } || appWidgetIds(context, WidgetType.RADAR).any {
            context.loadRadarState(manager.getGlanceIdBy(it)).areaId() == areaId
        } || appWidgetIds(context, WidgetType.WEUGC).any {
            context.loadWeugcState(manager.getGlanceIdBy(it)).areaId() == areaId
        }
    }

    /**
     * update selects UPDATE, which replaces the spec of periodic work already enqueued, or KEEP,
     * which leaves existing work untouched and enqueues only when none exists.
     */
    suspend fun runWidgetUpdate(context: Context, update: Boolean) {
        val workManager = WorkManager.getInstance(context)

        if (!hasAnyWidgets(context)) {
            // With no widgets, the periodic work is cancelled by its unique name and the
            // current-area flag is forced to false, so a later doWork skips the address request.
            workManager.cancelUniqueWork("WidgetUpdateWorker")
            scheduleUpdate(context, hasCurrentArea = false)
            return
        }

        val policy = if (update) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP
        // Uses the same unique name as the cancel above; the interval comes from
        // UPDATE_INTERVAL_MINUTES, and each run waits for a connected network.
        workManager.enqueueUniquePeriodicWork(
            "WidgetUpdateWorker",
            policy,
            PeriodicWorkRequestBuilder<WidgetUpdateWorker>(UPDATE_INTERVAL_MINUTES, TimeUnit.MINUTES)
                .setConstraints(createUpdateConstraints())
                .build(),
        )

        val hasCurrentArea = containsLocation(context, "current")
        scheduleUpdate(context, hasCurrentArea)
    }

    /**
     * Only records hasCurrentArea in the repository, writing only when it differs from the stored
     * value; no work is enqueued.
     */
    suspend fun scheduleUpdate(context: Context, hasCurrentArea: Boolean) {
        val entryPoint = EntryPointAccessors.fromApplication(
            context,
            WidgetUpdateWorker.WidgetUpdateEntryPoint::class.java,
        )
        val stateRepository = entryPoint.widgetUpdateStateRepository()

        val state = stateRepository.readSnapshot()
        if (state.hasCurrentArea != hasCurrentArea) {
            stateRepository.setHasCurrentArea(hasCurrentArea)
        }
    }

    companion object {
        /**
         * Minutes between periodic runs; WorkManager does not accept periodic intervals below 15
         * minutes.
         */
        private val UPDATE_INTERVAL_MINUTES = 30L

        suspend fun updateWidgets(context: Context) {
            // Goes through the worker's shared scheduler with KEEP, so an existing periodic
            // schedule is left as it is.
            WidgetUpdateWorker.updateScheduler.runWidgetUpdate(context, update = false)
        }

        /**
         * Shared by the one-time and periodic requests, so both wait for any connected network.
         */
        fun createUpdateConstraints(): Constraints {
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        }
    }
}
