/*
 * Ends a sheet drag on release by choosing a target stop from the current bottom margin and the
 * velocity. It logs a resize when that stop differs from the one nearest the drag origin, then
 * either settles in place or animates the margin to the stop. It relies on dragStartMargin, which
 * TouchDownHandler sets.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.animation.ValueAnimator
import android.view.ViewGroup
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs

internal class TouchUpHandler(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    ActionSheetManager::class.java,
    "onUp",
    "onUp(F)V",
    0,
), Function1<Float, Unit> {
    override fun invoke(velocity: Float) {
        val manager = receiver as ActionSheetManager
        val minHeight = manager.minHeightSupplier()
        val maxHeight = manager.maxHeightSupplier()
        // With no range to move in, the sheet returns to idle without snapping, which also keeps
        // the duration division below from dividing by zero.
        if (minHeight == maxHeight) {
            // 0: idle
            manager.setDragState(0)
            return
        }
        val params = manager.binding.actionSheetHeight.layoutParams as? ViewGroup.MarginLayoutParams
        val bottomMargin = params?.bottomMargin ?: 0
        // Slow release snaps to the nearest stop, a fling moves to the next stop in its direction
        val (index, targetMargin) = if (abs(velocity) < manager.flingThreshold) {
            manager.findNearestHeight(bottomMargin)
        } else if (velocity > 0f) {
            // With positive velocity, stops [100, 300, 600] and margin 400, the first stop above
            // the margin is index 2, so the sheet lands on index 1 (300); a margin at or past the
            // top stop keeps the last stop.
            val heights = manager.heightSuppliers.map { it() }
            (1 until heights.size).firstOrNull { bottomMargin < heights[it] }
                ?.let { (it - 1) to heights[it - 1] }
                ?: (heights.lastIndex to heights[heights.lastIndex])
        } else {
            // With negative velocity, margin 200 against [100, 300, 600] picks index 1 (300), the
            // first stop above it; margin 400 finds no match before the last stop and takes index
            // 2 (600).
            val heights = manager.heightSuppliers.map { it() }
            (0 until heights.size - 1).firstOrNull { bottomMargin < heights[it] }
                ?.let { it to heights[it] }
                ?: (heights.lastIndex to heights[heights.lastIndex])
        }
        // The event is logged only when the chosen stop index differs from the stop nearest where
        // the drag began; an index beyond sheetHeights logs nothing.
        if (manager.findNearestHeight(manager.dragStartMargin).first != index) {
            val height = manager.sheetHeights.getOrNull(index)
            if (height != null) {
                val logger = manager.radarLogger
                val size = when (height) {
                    ActionSheetManager.SheetHeight.SMALL -> RadarLogger.ResizeSize.SMALL
                    ActionSheetManager.SheetHeight.MIDDLE -> RadarLogger.ResizeSize.MIDDLE
                    ActionSheetManager.SheetHeight.LARGE -> RadarLogger.ResizeSize.LARGE
                    ActionSheetManager.SheetHeight.FULL -> RadarLogger.ResizeSize.FULL
                }
                logger.eventSender.send(
                    mapOf(
                        "resize" to size.logValue,
                        "s_mode" to RadarLogger.modeLogValue(logger.radarMode),
                    ),
                    "asheet",
                )
            }
        }
        if (bottomMargin == targetMargin) {
            manager.onSheetSettled(index)
        } else {
            // 2: settling
            manager.setDragState(2)
            val animator = ValueAnimator.ofInt(bottomMargin, targetMargin)
            // The duration scales to 200 ms for the full min-to-max span, so moving from 400 to
            // 600 with range 100..600 takes 200*200/500 = 80 ms.
            animator.duration = abs(bottomMargin - targetMargin) * 200L / (maxHeight - minHeight)
            animator.addUpdateListener(SheetMarginUpdateListener(manager))
            animator.addListener(SheetSettleListener(manager, index))
            animator.start()
        }
    }
}
