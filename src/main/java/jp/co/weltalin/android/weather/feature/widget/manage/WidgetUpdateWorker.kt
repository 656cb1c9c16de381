/*
 * Runs one background refresh of every widget type and records the outcome in the shared update
 * state. doWork stamps the data version with the current time. It asks for the current address
 * when the state says a widget shows the current location. It then calls the five injected
 * updaters one after another and clears the data version to 0 if any of them reports false. The
 * companion holds a shared scheduler instance used to enqueue this work.
 */
package jp.co.weltalin.android.weather.feature.widget.manage

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInBackgroundUseCase
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import unnamed.ConditionEvaluator
import unnamed.GraphWidgetUpdater
import unnamed.ItemAvailabilityChecker
import unnamed.TileLoader
import unnamed.TileLoader2
import unnamed.WidgetUpdateStateRepository

/**
 * The constructor takes injected dependencies beyond the two standard worker arguments, so
 * WorkManager needs a factory that can supply them.
 */
class WidgetUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val widgetUpdateStateRepository: WidgetUpdateStateRepository,
    private val forecastUpdater: ItemAvailabilityChecker,
    private val graphUpdater: GraphWidgetUpdater,
    private val liveUpdater: ConditionEvaluator,
    private val radarUpdater: TileLoader,
    private val weugcUpdater: TileLoader2,
    private val requestCurrentGeolocationAddress: RequestCurrentGeolocationAddressInBackgroundUseCase,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Lets the scheduler fetch the repository from the application component, because the
     * scheduler itself is created without injection.
     */
    interface WidgetUpdateEntryPoint {
        fun widgetUpdateStateRepository(): WidgetUpdateStateRepository
    }

    private val context: Context = appContext

    override suspend fun doWork(): Result {
        // Without an AppWidgetManager nothing is refreshed, and the run still counts as
        // successful.
        if (AppWidgetManager.getInstance(context) == null) {
            return Result.success()
        }

        // The version is stamped before the updaters run, so it keeps this start time when every
        // updater succeeds.
        widgetUpdateStateRepository.setDataVersion(System.currentTimeMillis())

        // Read after the stamp, and only hasCurrentArea is used; the address request also needs
        // location permission.
        val state = widgetUpdateStateRepository.readSnapshot()
        if (state.hasCurrentArea) {
            requestCurrentAddress()
        }

        // Every updater runs in this fixed order even if an earlier one returned false, so later
        // widget types are still refreshed after a failure.
        val results = buildList {
            // 逐次実行
            add(forecastUpdater.checkAllItems())
            add(graphUpdater.update())
            add(liveUpdater.evaluateAll())
            add(radarUpdater.checkAllTiles())
            add(weugcUpdater.allVisible())
        }
        // 一つでも失敗していればタイムスタンプをリセット
        if (!results.all { it }) {
            // 0 is the same value rescheduleIfDue writes after a clock change.
            widgetUpdateStateRepository.setDataVersion(0)
        }
        // Success is returned even after a failure, so WorkManager does not retry; the failure
        // shows only as the cleared data version.
        return Result.success()
    }

    private suspend fun requestCurrentAddress() {
        if (Locations.hasPermission(context)) {
            requestCurrentGeolocationAddress()
        }
    }

    companion object {
        /**
         * One instance serves the three entry points below as well as
         * WidgetUpdateScheduler.updateWidgets.
         */
        val updateScheduler = WidgetUpdateScheduler()

        /** Schedules the periodic update of the widgets placed ([update]: with its newest spec), or cancels it when none is. */
        suspend fun update(context: Context, update: Boolean) = updateScheduler.runWidgetUpdate(context, update)

        /** After a boot or an update of the app ([update]: the periodic update takes this version's spec): as [update]. */
        suspend fun enqueue(context: Context, update: Boolean) = updateScheduler.runWidgetUpdate(context, update)

        /** One update now, unless one was made or asked for a moment ago. */
        suspend fun enqueue(application: ReleaseApplication) = updateScheduler.rescheduleIfDue(application)
    }
}
