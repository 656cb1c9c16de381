/*
 * Moves the sheet during a drag by offsetting the saved drag origin by the finger distance and
 * clamping the result to the manager's current minimum and maximum heights.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import kotlin.jvm.internal.FunctionReferenceImpl

internal class TouchMoveHandler(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    ActionSheetManager::class.java,
    "onMove",
    "onMove(F)V",
    0,
), Function1<Float, Unit> {
    override fun invoke(distance: Float) {
        val manager = receiver as ActionSheetManager
        val minHeight = manager.minHeightSupplier()
        val maxHeight = manager.maxHeightSupplier()
        if (minHeight < maxHeight) {
            // For example, origin 300 with distance 50 in the range 100..600 gives 250, and
            // distance -400 gives 700, which is clamped to 600; when min is not below max, nothing
            // moves and hasMoved stays unchanged.
            manager.updateBottomMargin((manager.dragStartMargin - distance.toInt()).coerceIn(minHeight, maxHeight))
            manager.hasMoved = true
        }
    }
}
