package jp.co.weltalin.android.weather.ui.kizashi

import logging.ErrorLogger
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcThemeId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class SummaryFetcher(private val viewModel: KizashiViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = WeugcThemeId.WEATHER.id
        // The theme id is always WEATHER (the area's count of weather reports); only locationId varies between calls.
        val result = runCatching { viewModel.kizashiDataSource.fetchModules(viewModel.locationId).await() }
        if (result.isSuccess) {
            val summary = result.getOrThrow()
            viewModel.summaryFlow.tryEmit(summary)
        } else {
            // On failure, null replaces the last emitted summary.
            viewModel.summaryFlow.tryEmit(null)
            ErrorLogger.raise(result.exceptionOrNull())
        }
    }
}
