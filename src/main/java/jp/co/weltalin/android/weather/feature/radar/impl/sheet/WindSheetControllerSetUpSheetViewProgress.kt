package jp.co.weltalin.android.weather.feature.radar.impl.sheet

/**
 * Forwards seek progress to the view model with `tryEmit`, which does not suspend, and to the graph.
 */
internal class WindSheetControllerSetUpSheetViewProgress(
    private val wind: WindSheetController
) : suspend (Int) -> Unit {

    override suspend fun invoke(progress: Int) {
        wind.windViewModel.progress.tryEmit(progress)
        // The graph's larger point follows the time selected.
        wind.binding?.windGraph?.setProgressOffset(progress)
    }
}
