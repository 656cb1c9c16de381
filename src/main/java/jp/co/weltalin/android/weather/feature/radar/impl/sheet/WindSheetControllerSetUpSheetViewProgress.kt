package jp.co.weltalin.android.weather.feature.radar.impl.sheet

/**
 * Forwards seek progress to the view model with `tryEmit`, which does not suspend.
 */
internal class WindSheetControllerSetUpSheetViewProgress(
    private val wind: WindSheetController
) : suspend (Int) -> Unit {

    override suspend fun invoke(progress: Int) {
        wind.windViewModel.progress.tryEmit(progress)
    }
}
