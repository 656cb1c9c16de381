/*
 * Builds an ActionSheetState from a drag offset and an (Int, Float) pair, passing the Float first,
 * then the offset, then the Int.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

internal class MotionDataMapper {
    suspend operator fun invoke(
        offset: Int,
        data: Pair<Int, Float>,
    ): ActionSheetManager.ActionSheetState {
        val (height, fl) = data
        return ActionSheetManager.ActionSheetState(fl, offset, height)
    }
}
