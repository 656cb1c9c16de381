/*
 * Relays each offset from the time seek view into the view model's progressOffsetFlow through
 * tryEmit.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

internal class SetUpSheetViewOffsetCollector(
    private val controller: SnowDepthSheetController,
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        controller.snowDepthViewModel().progressOffsetFlow.tryEmit(value)
    }
}
