/*
 * Refreshes quick-tool notifications and home-screen widgets. Areas other than "current" are
 * refreshed first, with no location lookup. Only if a quick-tool setting or a widget uses
 * "current" does it request the current address (when permitted) and then refresh those entries.
 * The companion's schedule hands registration to WidgetWorkScheduler, and the entry point exposes
 * the two repositories to code outside injection.
 */
package jp.co.weltalin.android.weather.app.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInBackgroundUseCase
import repository.QuickToolSettingRepository
import repository.WidgetParamRepository
import unnamed.checkCurrentPermission

class WidgetAndQuickToolWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val requestCurrentGeolocationAddress: RequestCurrentGeolocationAddressInBackgroundUseCase,
    private val widgetParamRepository: WidgetParamRepository,
    private val quickToolSettingRepository: QuickToolSettingRepository,
    private val widgetUpdater: WidgetUpdater,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // クイックツールの設定を取得
        val notificationAreas = quickToolSettingRepository.getSettings()

        // 現在地以外の個別エリアの更新処理
        notificationAreas.filterNot { it == "current" }.forEach {
            // Each fixed area is refreshed by its id, one call per quick-tool setting.
            QuickTool.update(appContext, areaId = it)
        }

        // 現在地以外のウィジェットの更新処理
        val allWidgets = widgetParamRepository.getAll()
        // Fixed-area widgets are updated before the location request, so they never wait on it.
        allWidgets.filterNot { it.areaId == "current" }.forEach {
            widgetUpdater.updateParam(it)
        }
        // 現在地の住所が必要かどうか
        val isQuickToolRequiredAddress = notificationAreas.contains("current")
        // Asked of the repository separately from the allWidgets list read above.
        val isWidgetRequiredAddress = widgetParamRepository.hasCurrentArea()
        // Example: settings ["13101"] and no widget on "current" end here after the fixed updates,
        // with no location request at all.
        if (!isQuickToolRequiredAddress && !isWidgetRequiredAddress) {
            return Result.success()
        }

        // 権限があるときだけ現在地の住所を取得する
        if (appContext.checkCurrentPermission()) {
            // The result is not checked; the "current" updates below run whether the request was
            // skipped, failed or succeeded.
            requestCurrentGeolocationAddress()
        }
        if (isQuickToolRequiredAddress) {
            QuickTool.update(
                appContext,
                areaId = "current"
            )
        }
        if (isWidgetRequiredAddress) {
            // Filters the list read before the address request rather than reading the repository
            // again.
            allWidgets
                .filter { it.areaId == "current" }
                .forEach { widget -> widgetUpdater.updateParam(widget) }
        }
        return Result.success()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WidgetWorkerEntryPoint {
        fun widgetParamRepository(): WidgetParamRepository
        fun quickToolSettingRepository(): QuickToolSettingRepository
    }

    /**
     * Each call builds a new WidgetWorkScheduler; reset=true replaces the existing hourly work.
     */
    companion object {
        /** The hourly widget and quick-tool work ([WidgetWorkScheduler]); [reset] replaces it. */
        suspend fun schedule(context: Context, reset: Boolean) = WidgetWorkScheduler().scheduleWidgetWork(context, reset)
    }
}
