/*
 * Drives a draggable bottom sheet whose height is the bottom margin of sheetContainer, and snaps
 * that margin among an ordered list of stops. While a drag is in progress, callbacks from
 * SheetGestureDetector move the margin directly. On release, onUp picks the nearest stop and a
 * ValueAnimator walks the margin there, with every frame going through updateBottomMargin, which
 * also repositions the map padding, buttons, footer and full-sheet header. The controllers built
 * here set the stops by calling back setHeightSupplier and receive stateFlow, which pairs the
 * animation state with the current stop and progress; some also receive dragProgressFlow, which
 * carries the header fade.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.BaseInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.animation.doOnEnd
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The constructor reads dimensions and builds every controller eagerly, so binding must already be
 * inflated when this is created.
 */
class ActionSheetManager(
    activity: RadarActivity,
    private val binding: FragmentRadarBinding
) {
    /**
     * Activity-scoped view models, shared with the activity's other users; updateBottomMargin
     * writes the map padding into sheetViewModel.
     */
    private val sheetViewModel: MainViewModel by activity.viewModels()
    private val mapViewModel: RadarViewModel by activity.viewModels()

    private val dragThresholdPx = activity.resources.displayMetrics.density * 0.1f
    /**
     * Sheet heights in pixels, read from dimension resources; each stop height is used directly as
     * the container's bottom margin.
     */
    private val smallSheetHeight = activity.resources.getDimensionPixelSize(2131166529)
    private val middleSheetHeight = activity.resources.getDimensionPixelSize(2131166528)
    private val largeSheetHeight = activity.resources.getDimensionPixelSize(2131166527)
    /**
     * fullSheetHeight equals the middle height and footerGone the large height; between these two
     * margins the buttons fade out and the footer moves.
     */
    private val fullSheetHeight = middleSheetHeight
    private val footerGone = largeSheetHeight
    private val footerHeightFull = activity.resources.getDimensionPixelSize(2131166500)
    private val footerHeightMin = activity.resources.getDimensionPixelSize(2131166499)

    /**
     * This is read on every call, so the FULL stop follows the root view's current height, which
     * is 0 before the first layout.
     */
    private val fullHeightSupplier: () -> Int = { binding.root.height }
    private val headerFadeStartSupplier: () -> Int = { largeSheetHeight }

    /**
     * Suppliers are stored instead of ints so the FULL stop can track the root height at lookup
     * time.
     */
    private val sheetHeightMap: Map<SheetHeight, () -> Int> = mapOf(
        SheetHeight.SMALL to { smallSheetHeight },
        SheetHeight.MIDDLE to { middleSheetHeight },
        SheetHeight.LARGE to { largeSheetHeight },
        SheetHeight.FULL to fullHeightSupplier
    )

    /**
     * Until a controller calls setHeightSupplier, the sheet has a single SMALL stop, so minimum
     * and maximum coincide.
     */
    private var minHeightProvider: () -> Int = { smallSheetHeight }
    private var maxHeightProvider: () -> Int = { smallSheetHeight }
    private var sheetStops: List<SheetStop> = listOf(SheetStop(SheetHeight.SMALL, 0, { smallSheetHeight }))
    private var defaultHeightSupplier: () -> Int = { smallSheetHeight }

    private val dragProgressFlow = MutableStateFlow(0f)
    /**
     * Animation states: setSheetPosition sets 0 when settled, onDown sets 1 while dragging, and
     * startAnimation sets 2 while animating.
     */
    private val animationState = MutableStateFlow(0)
    private val positionState = MutableStateFlow(SheetPosition(SheetHeight.SMALL, 0, 0f))

    /**
     * SharingStarted.Eagerly starts the combination at once, so controllers read a current
     * SheetState even before anything collects it.
     */
    private val stateFlow: StateFlow<SheetState> =
        combine(animationState, positionState) { state, position -> SheetState(state, position) }
            .stateIn(activity.lifecycleScope, SharingStarted.Eagerly, SheetState())

    private val gestureDetector = SheetGestureDetector(binding.root.context, ::onDown, ::onMove, ::onUp)

    /**
     * Each controller gets setHeightSupplier; whichever calls it most recently replaces the whole
     * stop list.
     */
    private val contentController = RadarMapController(activity, binding, stateFlow, ::setHeightSupplier)
    private val radarController = RadarController(activity, binding, stateFlow, dragProgressFlow, ::setHeightSupplier)
    private val layoutController = WeatherSheetController(activity, binding, stateFlow, ::setHeightSupplier)
    private val overlayController = ActionSheetController(activity, binding, ::setHeightSupplier)
    private val peekController = RadarMapController(activity, binding, stateFlow, ::setHeightSupplier)
    private val fabController = FabController(activity, binding, stateFlow, ::setHeightSupplier)
    /**
     * The footer receives expand lambdas; each one does nothing when the matching stop is absent
     * from the current list.
     */
    private val footerController = DetailMenuState(
        activity,
        binding,
        stateFlow,
        ::setHeightSupplier,
        { expandToFull() },
        { expandToLarge() },
        { expandToMiddle() }
    )
    private val sheetController = SheetContentController(activity, binding, stateFlow, dragProgressFlow, ::setHeightSupplier)
    private val detailController = SheetDetailController(activity, binding, stateFlow, dragProgressFlow, ::setHeightSupplier)

    private val isDraggingState = MutableStateFlow(false)

    /**
     * Holds the running non-detached animation so a new animation or a touch can cancel it.
     */
    private var animatorField: ValueAnimator? = null
    private var isDragging = false
    private var isLocked = false
    private var hasFullSheet = false
    private var dragStartMargin = 0

    /**
     * The duration scales with the distance between the two heights relative to the full stop
     * range. For example, from 200 to 500 with a range of 600, the ratio is 0.5 and the result is
     * 175 ms. Ratios are capped at 1 (350 ms), tiny moves are raised to 16 ms, and a range of 0 or
     * less returns 200 ms.
     */
    fun calculateDuration(deltaPx: Int, maxHeightPx: Int, sheetRangePx: Int): Long {
        if (sheetRangePx <= 0) {
            return 200L
        }
        val minDurationMs = 16L
        val maxDurationMs = 350f
        val ratio = abs(deltaPx - maxHeightPx).toFloat() / sheetRangePx
        val clamped = if (ratio > 1f) 1f else ratio
        val duration = (maxDurationMs * clamped).toLong()
        return if (duration < minDurationMs) minDurationMs else duration
    }

    /**
     * Returns the stop whose band, bounded by midpoints to its neighbours, contains the offset;
     * this assumes heights ascend. For heights 100, 300 and 700 the midpoints are 200 and 500, so
     * 250 maps to the 300 stop and 600 maps to the last. A single stop is always returned, and an
     * empty list throws from last().
     */
    fun findSheetForOffset(offsetPx: Int): SheetStop {
        val sheets = getScrollableSheets()
        val heights = sheets.map { sheet -> sheet.heightProvider() }
        for (i in 0 until heights.lastIndex) {
            val midpoint = (heights[i] + heights[i + 1]) / 2
            if (offsetPx < midpoint) {
                return sheets[i]
            }
        }
        return sheets.last()
    }

    // With a full-height stop, stops taller than the full height are skipped.
    fun getScrollableSheets(): List<SheetStop> {
        if (!hasFullSheet) {
            return sheetStops
        }
        val fullHeight = fullHeightSupplier()
        return sheetStops.filter { sheet -> sheet.heightProvider() <= fullHeight }
    }

    /**
     * Resets the progress to 0 and marks the sheet settled; every snap, drag end and animation end
     * finishes here.
     */
    fun setSheetPosition(type: SheetHeight, index: Int) {
        positionState.value = SheetPosition(type, index, 0f)
        setAnimationState(0)
    }

    fun setAnimationState(state: Int) {
        animationState.value = state
    }

    fun setSheetOffset(type: SheetHeight, index: Int, progress: Float) {
        positionState.value = SheetPosition(type, index, progress)
    }

    /**
     * Equal heights return early, so no zero-length animation starts. The duration is scaled by
     * the whole min-to-max range, not by the distance to a neighbouring stop.
     */
    fun animateToSheet(sheet: SheetStop) {
        if (isLocked) {
            return
        }

        val targetHeight = sheet.heightProvider()
        val layoutParams = binding.sheetContainer.layoutParams as? ViewGroup.MarginLayoutParams
        val currentHeight = layoutParams?.bottomMargin ?: 0
        if (targetHeight == currentHeight) {
            return
        }

        val range = maxHeightProvider() - minHeightProvider()
        val duration = calculateDuration(currentHeight, targetHeight, range)
        startAnimation(currentHeight, targetHeight, duration, LinearInterpolator())
    }

    /**
     * These search sheetStops, not getScrollableSheets(), so the target is any configured stop of
     * that type.
     */
    fun expandToFull() {
        val sheet = sheetStops.firstOrNull { it.type == SheetHeight.FULL } ?: return
        animateToSheet(sheet)
    }

    fun expandToLarge() {
        val sheet = sheetStops.firstOrNull { it.type == SheetHeight.LARGE } ?: return
        animateToSheet(sheet)
    }

    fun expandToMiddle() {
        val sheet = sheetStops.firstOrNull { it.type == SheetHeight.MIDDLE } ?: return
        animateToSheet(sheet)
    }

    /**
     * Applies one margin and updates everything that depends on it. Skipping an unchanged margin
     * avoids relayouts and repeated flow emissions on identical animator frames.
     */
    fun updateBottomMargin(bottomMargin: Int) {
        val controlPanel = binding.controlPanel
        val fullSheetHeader = binding.fullSheetHeader
        val sheetBackground = binding.sheetBackground
        val currentMargin = (binding.sheetContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        if (currentMargin == bottomMargin) {
            return
        }

        val minHeight = minHeightProvider()
        // Below the lowest stop the background keeps a fixed height instead of following its constraint.
        if (bottomMargin < minHeight) {
            if (sheetBackground.layoutParams.height != minHeight) {
                val params = sheetBackground.layoutParams as qt1
                params.height = minHeight
                params.k = -1
                sheetBackground.layoutParams = params
            }
        } else if (sheetBackground.layoutParams.height != 0) {
            val params = sheetBackground.layoutParams as qt1
            params.height = 0
            params.k = 2131297682
            sheetBackground.layoutParams = params
        }

        val sheetContainer = binding.sheetContainer
        val containerParams = sheetContainer.layoutParams as ViewGroup.MarginLayoutParams
        containerParams.bottomMargin = bottomMargin
        sheetContainer.layoutParams = containerParams

        // Progress between the stop at or below the margin and the next one.
        val stop = sheetStops.lastOrNull { it.heightProvider() <= bottomMargin }
        if (stop != null) {
            if (sheetStops.size > 1) {
                if (stop == sheetStops.last()) {
                    setSheetOffset(stop.type, stop.index, 0f)
                } else {
                    // The fraction is measured toward the next stop, using stop.index as the
                    // position in sheetStops. For example, with stops at 100 and 300 and a margin
                    // of 200, the progress is 0.5.
                    val stopHeight = stop.heightProvider()
                    setSheetOffset(
                        stop.type,
                        stop.index,
                        (bottomMargin - stopHeight).toFloat() / (sheetStops[stop.index + 1].heightProvider() - stopHeight)
                    )
                }
            } else {
                // With only one stop, or a margin below the lowest stop, the sheet reports the
                // first stop with no progress.
                setSheetOffset(sheetStops.first().type, 0, 0f)
            }
        } else {
            setSheetOffset(sheetStops.first().type, 0, 0f)
        }

        // The map shifts by half of the margin above the middle height, capped at the large
        // height. For example, with middle 400, large 800 and margin 600, the offset is 100, so
        // both paddings grow by 100 and the overlay rises 100.
        val mapOffset = (bottomMargin.coerceIn(middleSheetHeight, largeSheetHeight) - middleSheetHeight) / 2
        sheetViewModel.mapPadding.value = MapPadding(binding.topBar.bottom + mapOffset, middleSheetHeight + mapOffset, 5)
        binding.mapOverlay.translationY = -mapOffset.toFloat()

        // Buttons disappear once the margin reaches the large height; below it they stay visible
        // but fade.
        val hideButtons = bottomMargin >= footerGone
        val buttonVisibility = if (hideButtons) View.INVISIBLE else View.VISIBLE
        controlPanel.visibility = buttonVisibility
        binding.primaryFab.visibility = buttonVisibility
        binding.secondaryFab.visibility = buttonVisibility

        // The button alpha falls from 1 to 0 as the margin goes from the middle height to the
        // large height. With 400 and 800 and a margin of 600 it is 0.5. The guard keeps the alpha
        // at 1 when the two heights leave no room, which also avoids dividing by zero.
        val buttonAlpha = 1f - if (fullSheetHeight >= footerGone) {
            0f
        } else {
            (bottomMargin.coerceIn(fullSheetHeight, footerGone) - fullSheetHeight).toFloat() / (footerGone - fullSheetHeight)
        }
        val footer = binding.footer
        val footerParams = footer.layoutParams as ViewGroup.MarginLayoutParams
        // Interpolates the footer margin: footerHeightFull when the alpha is 0, and
        // footerHeightMin when the alpha is 1.
        footerParams.bottomMargin = ((footerHeightMin - footerHeightFull) * buttonAlpha + footerHeightFull).roundToInt()
        footer.layoutParams = footerParams
        controlPanel.alpha = buttonAlpha
        binding.secondaryFab.alpha = buttonAlpha
        binding.primaryFab.alpha = buttonAlpha

        // The full-sheet header and drag progress are only driven when a FULL stop is configured;
        // otherwise both stay hidden and at 0.
        if (!hasFullSheet) {
            fullSheetHeader.visibility = View.INVISIBLE
            dragProgressFlow.value = 0f
            return
        }
        val fullHeight = fullHeightSupplier()
        val fadeStart = headerFadeStartSupplier()
        if (bottomMargin < fadeStart) {
            fullSheetHeader.visibility = View.INVISIBLE
            dragProgressFlow.value = 0f
            return
        }
        fullSheetHeader.visibility = View.VISIBLE
        var headerAlpha = 0f
        // The header fades in from the large height up to the root height. For example, with 800
        // and 1600 and a margin of 1200, the alpha and dragProgressFlow become 0.5.
        if (fadeStart < fullHeight) {
            headerAlpha = (bottomMargin.coerceIn(fadeStart, fullHeight) - fadeStart).toFloat() / (fullHeight - fadeStart)
        }
        fullSheetHeader.alpha = headerAlpha
        dragProgressFlow.value = headerAlpha
    }

    /**
     * The order of heights defines the stop indexes, and the first and last entries become the
     * minimum and maximum, so the list should ascend. An empty list throws from first(), and a
     * type missing from sheetHeightMap throws IllegalArgumentException.
     */
    fun setHeightSupplier(height: SheetHeight, heights: List<SheetHeight>) {
        defaultHeightSupplier = requireNotNull(sheetHeightMap[height])
        sheetStops = heights.mapIndexed { index, type ->
            SheetStop(type, index, requireNotNull(sheetHeightMap[type]))
        }
        minHeightProvider = sheetStops.first().heightProvider
        maxHeightProvider = sheetStops.last().heightProvider
        hasFullSheet = heights.contains(SheetHeight.FULL)
        // Snapping waits for layout so that the current margin and the root height are real. It is
        // skipped while a drag or animation is in progress, because either one will snap when it
        // ends.
        binding.sheetContainer.doOnLayout {
            // Snap to the nearest stop unless an animation or drag is in progress.
            if (animationState.value == 0) {
                val layoutParams = binding.sheetContainer.layoutParams as? ViewGroup.MarginLayoutParams
                val sheet = findSheetForOffset(layoutParams?.bottomMargin ?: 0)
                updateBottomMargin(sheet.heightProvider())
                setSheetPosition(sheet.type, sheet.index)
            }
        }
    }

    /**
     * Animates the bottom margin frame by frame through updateBottomMargin. When it ends, the
     * sheet is set to the stop nearest endHeight. A detached animator is never stored in
     * animatorField, so later animations or touches do not cancel it.
     */
    fun startAnimation(
        startHeight: Int,
        endHeight: Int,
        duration: Long,
        interpolator: BaseInterpolator,
        detached: Boolean = false,
        onComplete: () -> Unit = {}
    ) {
        val animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            setDuration(duration)
            setInterpolator(interpolator)
            addUpdateListener { animation -> updateBottomMargin(animation.animatedValue as Int) }
            // Both end callbacks also run when the animator is cancelled, so onComplete and the
            // snap to endHeight's stop happen even if the animation is interrupted.
            doOnEnd { onComplete() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!detached) {
                        animatorField = null
                    }
                    val sheet = findSheetForOffset(endHeight)
                    setSheetPosition(sheet.type, sheet.index)
                }
            })
        }
        // The previous animation is cancelled first, because its end listener resets the state to
        // 0. Setting state 2 afterwards keeps that reset from overwriting it.
        animatorField?.cancel()
        animatorField = null
        setAnimationState(2)
        animator.start()
        if (!detached) {
            animatorField = animator
        }
    }

    /**
     * Cancelling fires the old animator's end listener, which sets state 0. State 1 is set last so
     * the drag state wins, and the margin at touch-down becomes the base for onMove.
     */
    private fun onDown() {
        animatorField?.cancel()
        animatorField = null
        isDragging = true
        isDraggingState.value = true
        dragStartMargin = (binding.sheetContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        setAnimationState(1)
    }

    /**
     * Moves the margin against the drag distance from the touch-down margin; for example, a start
     * of 300 and a distance of -50 gives 350. Only the top is capped here, and margins below the
     * lowest stop are handled in updateBottomMargin.
     */
    private fun onMove(distance: Float) {
        val margin = (dragStartMargin - distance).roundToInt()
        updateBottomMargin(margin.coerceAtMost(maxHeightProvider()))
    }

    /**
     * Snaps to the nearest stop. If the sheet already sits exactly on it, only the position is
     * settled; otherwise an animation runs to that stop.
     */
    private fun onUp(velocity: Float) {
        isDragging = false
        isDraggingState.value = false
        val currentHeight = (binding.sheetContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val sheet = findSheetForOffset(currentHeight)
        val targetHeight = sheet.heightProvider()
        if (targetHeight == currentHeight) {
            setSheetPosition(sheet.type, sheet.index)
            return
        }
        val range = maxHeightProvider() - minHeightProvider()
        startAnimation(currentHeight, targetHeight, calculateDuration(currentHeight, targetHeight, range), LinearInterpolator())
    }
}
