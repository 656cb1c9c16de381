package jp.co.weltalin.android.weather.feature.widget.manage

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import unnamed.ForecastUpdater
import unnamed.GeolocationAddressRequester
import unnamed.GraphUpdater
import unnamed.LiveUpdater
import unnamed.RadarUpdater
import unnamed.WeUgcUpdater
import unnamed.WidgetUpdateStateRepository
import unnamed.hasLocationPermission

class WidgetUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val widgetUpdateStateRepository: WidgetUpdateStateRepository,
    private val forecastUpdater: ForecastUpdater,
    private val radarUpdater: RadarUpdater,
    private val graphUpdater: GraphUpdater,
    private val liveUpdater: LiveUpdater,
    private val weugcUpdater: WeUgcUpdater,
    private val requestCurrentGeolocationAddress: GeolocationAddressRequester,
) : CoroutineWorker(appContext, workerParams) {

    interface WidgetUpdateEntryPoint

    private val context: Context = appContext

    override suspend fun doWork(): Result {
        // Without a widget manager there is nothing to update.
        if (AppWidgetManager.getInstance(context) == null) {
            return Result.success()
        }

        // Stamps the data version with the start time; it stays only if every updater below
        // succeeds.
        widgetUpdateStateRepository.setDataVersion(System.currentTimeMillis())

        val state = widgetUpdateStateRepository.readSnapshot()
        if (state.hasCurrentArea) {
            requestCurrentAddress()
        }

        // Every updater is called even after an earlier one fails, each returning whether it
        // succeeded.
        val results = buildList {
            // 逐次実行
            add(forecastUpdater.checkAllItems())
            add(radarUpdater.checkAllTiles())
            add(graphUpdater.update())
            add(liveUpdater.evaluateAll())
            add(weugcUpdater.allVisible())
        }
        // 一つでも失敗していればタイムスタンプをリセット
        if (!results.all { it }) {
            widgetUpdateStateRepository.setDataVersion(0)
        }
        // Success is returned even after a failure, so WorkManager does not retry; the failure
        // shows only as data version 0.
        return Result.success()
    }

    private suspend fun requestCurrentAddress() {
        if (context.hasLocationPermission) {
            requestCurrentGeolocationAddress.process()
        }
    }

    companion object {
        val updateScheduler = WidgetUpdateScheduler()
    }
}
