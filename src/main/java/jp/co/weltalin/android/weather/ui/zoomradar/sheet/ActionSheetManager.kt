package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.animation.ValueAnimator
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.animation.addListener
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import kotlin.math.abs

class ActionSheetManager(
    private val activity: ComponentActivity,
    private val binding: ActivityZoomRadarBinding,
    private val loggerLazy: Lazy<ZoomRadarActivityLogger>,
    private val minMarginSupplier: () -> Int,
    private val maxMarginSupplier: () -> Int,
) {
    private val viewModel: GPSPrefUpdateViewModel by activity.viewModels()
    private val zoomRadarViewModel: ZoomRadarViewModel by activity.viewModels()

    // Below this fling speed the sheet snaps to the nearest height
    private val velocityThreshold: Float =
        ViewConfiguration.get(activity).scaledMinimumFlingVelocity.toFloat()

    private var sheetHeights: List<SheetHeight> = emptyList()
    private var heightSuppliers: List<() -> Int> = emptyList()
    private var isMoved = false

    // Bottom margin captured when the touch started
    private var currentBottomMargin = 0

    private val heightLiveData = MutableLiveData<Int>()
    private val marginLiveData = MutableLiveData<Pair<Int, Float>>()
    val motionDataLiveData: LiveData<MotionData> =
        combine(heightLiveData, marginLiveData) { height, (bottomMargin, progress) ->
            MotionData(progress, height, bottomMargin)
        }

    private var state = 0

    data class MotionData(
        val progress: Float,
        val height: Int,
        val bottomMargin: Int
    )

    enum class SheetHeight {
        SMALL,
        MIDDLE,
        LARGE,
        FULL
    }

    val windSheetController = WindSheetController(::setHeightSupplier)
    val rainSheetController = RainSheetController(::setHeightSupplier)
    val typhoonSheetController = TyphoonSheetController(::setHeightSupplier)
    val lightningSheetController = LightningSheetController(::setHeightSupplier)
    val snowCoverSheetController = SnowCoverSheetController(::setHeightSupplier)
    val rainSnowSheetController = RainSnowSheetController(::setHeightSupplier)

    fun setUp() {
        val touchEventMediator = ActionSheetMediator(::onDown, ::onMove, ::onUp)
        ActionSheetTouchHandler(binding.actionSheet, touchEventMediator)
        viewModel.gpsPrefUpdateLiveData.observe(activity) { response ->
            if (response is Response.Fixed && heightSuppliers.isNotEmpty()) {
                // A GPS fix settles the sheet at the last step.
                settle(heightSuppliers.lastIndex)
            }
        }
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

    private fun bottomMarginOf(height: SheetHeight): Int = when (height) {
        SheetHeight.SMALL -> minMarginSupplier()
        SheetHeight.MIDDLE -> binding.root.height / 2
        SheetHeight.LARGE -> binding.windowInfoListView.top
        SheetHeight.FULL -> maxMarginSupplier()
    }

    private fun applyBottomMargin(value: Int) {
        binding.actionSheetHeight.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = value }
        val minMargin = minMarginSupplier()
        val maxMargin = maxMarginSupplier()
        // With a minimum of 100, a maximum of 900 and a value of 500, the progress is 0.5. It is 0
        // when the range is empty.
        val progress = if (maxMargin > minMargin) (value - minMargin).toFloat() / (maxMargin - minMargin) else 0f
        heightLiveData.value = binding.root.height
        marginLiveData.value = value to progress
    }

    private fun settle(index: Int) {
        setState(0)
        applyBottomMargin(heightSuppliers[index]())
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
                    loggerLazy.value.logAsheetTapWithResize(
                        when (height) {
                            SheetHeight.SMALL -> ZoomRadarActivityLogger.ResizeSize.SMALL
                            SheetHeight.MIDDLE -> ZoomRadarActivityLogger.ResizeSize.MIDDLE
                            SheetHeight.LARGE -> ZoomRadarActivityLogger.ResizeSize.LARGE
                            SheetHeight.FULL -> ZoomRadarActivityLogger.ResizeSize.FULL
                        }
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

// Emits once both sources have a value, and again on every later change of either
private fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, transform: (A, B) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    fun update() {
        val firstValue = first.value ?: return
        val secondValue = second.value ?: return
        result.value = transform(firstValue, secondValue)
    }
    result.addSource(first) { update() }
    result.addSource(second) { update() }
    return result
}
