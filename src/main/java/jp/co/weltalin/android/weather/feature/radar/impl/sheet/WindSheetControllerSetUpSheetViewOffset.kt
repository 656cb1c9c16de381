package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import databinding.WindSheetBinding

/**
 * Publishes the seek offset to the view model and applies the same offset to the wind graph.
 */
private class WindSheetControllerSetUpSheetViewOffset(
    private val wind: WindSheetController,
    private val binding: WindSheetBinding
) : suspend (Int) -> Unit {

    override suspend fun invoke(offset: Int) {
        wind.windViewModel.progress.tryEmit(offset)
        binding.windGraph.setProgressOffset(offset)
    }
}
