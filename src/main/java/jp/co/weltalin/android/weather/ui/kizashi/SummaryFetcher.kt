package jp.co.weltalin.android.weather.ui.kizashi

import logging.ErrorLogger
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcThemeId
import kotlinx.coroutines.CoroutineScope

internal class SummaryFetcher(private val viewModel: KizashiViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val id = WeugcThemeId.WEATHER.id
        // The theme id is always WEATHER; only locationId varies between calls.
        val result = viewModel.weugcRepository.getSummary(viewModel.locationId, id)
        if (result.isSuccess) {
            val summary = result.getOrThrow()
            viewModel.summaryFlow.tryEmit(summary)
        } else {
            // On failure, null replaces the last emitted summary.
            viewModel.summaryFlow.tryEmit(null)
            ErrorLogger.getInstance()
        }
    }
}
