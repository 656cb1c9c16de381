package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.animation.ValueAnimator
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.animation.addListener
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.RadarBinding
import kotlin.math.abs

internal class ActionSheetManager(
    private val activity: FragmentActivity,
    private val binding: RadarBinding,
    private val loggerLazy: Lazy<RadarLogger>,
    private val minMarginSupplier: () -> Int,
    private val maxMarginSupplier: () -> Int,
) {
    // Below this fling speed the sheet snaps to the nearest height
    private val velocityThreshold: Float =
        ViewConfiguration.get(activity).scaledMinimumFlingVelocity.toFloat()

    private var sheetHeights: List<SheetHeight> = emptyList()
    private var heightSuppliers: List<() -> Int> = emptyList()
    private var isMoved = false

    // Bottom margin captured when the touch started
    private var currentBottomMargin = 0

    /** The sheet's motion, for the sheets that follow it. */
    val motionData = MutableStateFlow(MotionData(0, 0f))

    private var state = 0

    /** Where the sheet stands: [phase] the height it is at or above (0 small, 1 middle, 2 large) and [progress] toward the next. */
    data class MotionData(val phase: Int, val progress: Float)

    /** The snow-depth sheet's names for the motion: [offset] toward the next height, [sheetState] the height, [dragState] 0 at rest. */
    data class ActionSheetState(val offset: Float, val sheetState: Int, val dragState: Int)

    enum class SheetHeight {
        SMALL,
        MIDDLE,
        LARGE,
        FULL
    }

    val windSheetController = WindSheetController(activity, binding, motionData, ::setHeightSupplier)
    val rainSheetController = RainSheetController(activity, binding, motionData, ::setHeightSupplier)
    val typhoonSheetController = TyphoonSheetController(activity, binding, motionData, ::setHeightSupplier)
    val lightningSheetController = LightningSheetController(activity, binding, ::setHeightSupplier)
    val snowCoverSheetController = SnowCoverSheetController(activity, binding, ::setHeightSupplier)
    val rainSnowSheetController = RainSnowSheetController(activity, binding, ::setHeightSupplier)
    val snowDepthSheetController = SnowDepthSheetController(activity, binding, motionData, ::setHeightSupplier)

    fun setUp() {
        val touchEventMediator = ActionSheetMediator(::onDown, ::onMove, ::onUp)
        ActionSheetTouchHandler(binding.actionSheet, touchEventMediator)
    }

    private fun setHeightSupplier(
        height: SheetHeight,
        heights: List<SheetHeight>
    ) {
        sheetHeights = heights
        // Margins are computed on each use, because view sizes change after layout.
        heightSuppliers = heights.map { sheetHeight -> { bottomMarginOf(sheetHeight) } }
        val index = heights.indexOf(height)
        // A height missing from the list replaces the steps without moving the sheet.
        if (index >= 0) {
            settle(index)
        }
    }

    // This layout has no window info list under the header: its large height is the full one.
    private fun bottomMarginOf(height: SheetHeight): Int = when (height) {
        SheetHeight.SMALL -> minMarginSupplier()
        SheetHeight.MIDDLE -> binding.root.height / 2
        SheetHeight.LARGE, SheetHeight.FULL -> maxMarginSupplier()
    }

    private fun applyBottomMargin(value: Int) {
        binding.actionSheetHeight.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = value }
        // The step at or below the margin and the way to the next: with margins [100, 500, 900]
        // and a value of 700, the phase is the middle step's and the progress 0.5.
        val margins = heightSuppliers.map { it() }
        val index = margins.indexOfLast { it <= value }.coerceAtLeast(0)
        val next = margins.getOrNull(index + 1)
        val progress = if (next != null && next > margins[index]) (value - margins[index]).toFloat() / (next - margins[index]) else 0f
        motionData.value = MotionData(sheetHeights.getOrNull(index)?.ordinal ?: 0, progress.coerceIn(0f, 1f))
    }

    private fun settle(index: Int) {
        setState(0)
        // The middle and large steps read view sizes, known once the screen is laid out.
        val supplier = heightSuppliers[index]
        binding.root.doOnLayout { applyBottomMargin(supplier()) }
        isMoved = false
    }

    // 0: idle, 1: dragging, 2: animating
    private fun setState(value: Int) {
        state = value
    }

    // Index and bottom margin of the height closest to the given margin
    private fun computeSnap(currentHeightPx: Int): Pair<Int, Int> {
        val margins = heightSuppliers.map { it() }
        // minByOrNull keeps the first minimum, so a tie goes to the smaller index.
        val nearestIndex = margins
            .indices
            .minByOrNull { abs(margins[it] - currentHeightPx) } ?: 0
        return nearestIndex to margins[nearestIndex]
    }

    private fun onDown() {
        val actionSheetHeight = binding.actionSheetHeight
        val bottomMargin = (actionSheetHeight.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        currentBottomMargin = bottomMargin
        setState(1)
    }

    private fun onMove(dY: Float) {
        val minMargin = minMarginSupplier()
        val maxMargin = maxMarginSupplier()
        if (minMargin < maxMargin) {
            // The margin is measured from the value captured in onDown, not from the latest
            // margin. A positive dY lowers it.
            val newMargin = (currentBottomMargin - dY.toInt()).coerceIn(minMargin, maxMargin)
            applyBottomMargin(newMargin)
            isMoved = true
        }
    }

    private fun onUp(velocity: Float) {
        val minMargin = minMarginSupplier()
        val maxMargin = maxMarginSupplier()
        if (minMargin == maxMargin) {
            setState(0)
        } else {
            val actionSheetHeight = binding.actionSheetHeight
            val bottomMargin = (actionSheetHeight.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            val (index, to) = if (abs(velocity) < velocityThreshold) {
                computeSnap(bottomMargin)
            } else if (velocity > 0) {
                val margins = heightSuppliers.map { it() }
                (1 until margins.size).firstOrNull { bottomMargin < margins[it] }
                    ?.let { (it - 1) to margins[it - 1] }
                    ?: (margins.lastIndex to margins[margins.lastIndex])
            } else {
                // A negative velocity raises the margin. The sheet goes to the first step above
                // the current margin. With margins [100, 500, 900] and a margin of 600, it picks
                // index 2 (900); with a margin of 950 it falls back to the last step.
                val margins = heightSuppliers.map { it() }
                (0 until margins.lastIndex).firstOrNull { bottomMargin < margins[it] }
                    ?.let { it to margins[it] }
                    ?: (margins.lastIndex to margins[margins.lastIndex])
            }
            // A resize is logged only when the target step differs from the step nearest to where
            // the touch began.
            if (computeSnap(currentBottomMargin).first != index) {
                sheetHeights.getOrNull(index)?.let { height ->
                    val logger = loggerLazy.value
                    logger.ult.sendEvent(
                        mapOf("resize" to height.name.lowercase(), "s_mode" to logger.mode?.name?.lowercase().orEmpty()),
                        "asheet",
                    )
                }
            }
            if (bottomMargin == to) {
                settle(index)
            } else {
                setState(2)
                ValueAnimator.ofInt(bottomMargin, to).apply {
                    // The animation time scales with distance, so a drag across the whole range
                    // takes 200 ms. With a range of 1000 px and 250 px left to travel, it takes 50
                    // ms. This branch runs only when minMargin != maxMargin, so the divisor is
                    // never zero.
                    duration = abs(bottomMargin - to) * 200L / (maxMargin - minMargin)
                    addUpdateListener { applyBottomMargin(it.animatedValue as Int) }
                    // Settling re-reads the supplier, so the final margin follows the layout as it
                    // is when the animation ends.
                    addListener(onEnd = { settle(index) })
                }.start()
            }
        }
    }
}

