/*
 * Scrolls a ruler and a graph, two child views whose ids come from XML attributes, together under
 * a fixed indicator child as the user drags horizontally. The selected tick is kept as a progress
 * offset counted from timeRulerTicks.offset and published through LiveData. A drag sets it by
 * rounding the ruler's translation; release, fling or scrollToOffset then animate or jump the
 * ruler to that offset's translation. The mapping is translationX = anchorX - (horizontalPadding +
 * tickInterval * (offset + ticks.offset)), and it is applied again whenever the indicator's
 * layout, the tick data or the limit changes. An optional offsetMaxLimit pins the drag and tells a
 * listener when the user pushes past it.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.compose.ui.graphics.b0_2
import androidx.lifecycle.LiveData
import dg.MutableValue
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.util.extension.combineLiveData
import jp.co.weltalin.android.weather.util.extension.distinctUntilChanged
import kotlin.math.abs
import kotlin.math.roundToInt

internal class TimeSeekScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = context.resources.displayMetrics.density * 0.1f // 100 dp/sec
    private val tickInterval = resources.getDimension(R.dimen.radar_time_tick_interval)
    /**
     * The added half interval matches the half-slot shift at which TimeRulerView draws its first
     * tick, so offsets land on tick centers.
     */
    private val horizontalPadding =
        resources.getDimension(R.dimen.radar_time_horizontal_padding) + tickInterval / 2

    private var indicatorId: Int = R.id.time_indicator

    private val progressOffsetData = MutableValue(0)
    private var progressOffsetValue: Int
        get() = progressOffsetData.value ?: 0
        set(value) {
            progressOffsetData.value = value
        }

    val progressOffsetLiveData: LiveData<Int>
        get() = progressOffsetData

    /**
     * Yields null while a touch is in progress, so observers get offsets only outside gestures.
     */
    val progressOffsetSkipWhileTouchingLiveData: LiveData<Int?>
        get() = touchingData.combineLiveData(progressOffsetData) { touching, progressOffset ->
            progressOffset.takeIf { !touching }
        }.distinctUntilChanged()

    private val touchingData = MutableValue(false)
    private val gestureDetector = GestureDetector(context, TimeSeekGestureListener(this))
    private var touchStartListener: () -> Unit = {}
    private var dragUpListener: () -> Unit = {}
    private var scrollOverLimitListener: () -> Unit = {}

    private var timeRulerTicks = TimeRulerTicks.EMPTY

    /**
     * Int.MIN_VALUE means no limit, and the initializer stores it without running this setter.
     * Setting a limit moves the ruler at once to min(current offset, limit): offset 6 with a new
     * limit 4 lands on 4. Clearing the limit moves nothing.
     */
    var offsetMaxLimit = Int.MIN_VALUE
        set(value) {
            field = value

            if (value == Int.MIN_VALUE) return

            updateLimitTranslation()

            val offsetDefault = if (progressOffsetValue <= value) {
                progressOffsetValue
            } else {
                value
            }
            scrollToOffsetDefault(this, offsetDefault)
        }

    /**
     * Example: 10 ticks with ticks.offset 3 give -3..6 without a limit and -3..4 with limit 4;
     * empty ticks give 0..0.
     */
    val offsetRange: IntRange
        get() = when {
            timeRulerTicks.ticks.isEmpty() -> 0..0
            offsetMaxLimit == Int.MIN_VALUE -> -timeRulerTicks.offset..timeRulerTicks.ticks.size - 1 - timeRulerTicks.offset
            else -> -timeRulerTicks.offset..offsetMaxLimit
        }

    private var scrolledOverLimit: Boolean = false

    private var anchorX = 0f
    /**
     * Translation that puts tick 0 under the indicator; drags are clamped so the translation never
     * goes higher.
     */
    private var maxTranslationX = 0f
    /**
     * Translation that puts the last tick under the indicator, the far end of a leftward drag.
     */
    private var minTranslationX = 0f
    private var contentWidth = horizontalPadding + tickInterval * 38

    private var dragging = false
    private var rulerView: View? = null
    private var graphView: View? = null

    private var startTranslationX = 0f
    private var lastTouchX = 0f

    private var velocityTracker: VelocityTracker? = null
    private var offsetAnimator: ValueAnimator? = null // ValueAnimator for auto-scroll
    /**
     * Translation of the tick at offsetMaxLimit; a leftward drag is stopped there.
     */
    private var limitTranslationX = 0f

    private val rulerId: Int
    private val graphId: Int

    override fun onFinishInflate() {
        super.onFinishInflate()
        rulerView = findViewById(rulerId)
        graphView = findViewById(graphId)

        findViewById<View>(indicatorId).apply {
            addOnLayoutChangeListener(IndicatorLayoutChangeListener(this@TimeSeekScrollView, this))
        }
    }

    /**
     * DOWN also records state here because onTouchEvent never sees DOWN when a child takes it.
     * Every DOWN passes here, so the touch-start listener is told here only.
     * Intercepting only after the slop lets taps reach children. lastTouchX is reset at that
     * point, so the ruler moves only from there.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The detector is fed here as well, so it also sees events that children consume.
        gestureDetector.onTouchEvent(ev)
        val rulerView = rulerView ?: return false

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                touchingData.value = true
                touchStartListener.invoke()
                // Stops a running snap, so the drag starts from where the ruler is now.
                offsetAnimator?.cancel()
                lastTouchX = ev.rawX
                startTranslationX = rulerView.translationX
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = abs(ev.rawX - lastTouchX)
                return if (dX > touchSlop) {
                    dragging = true
                    lastTouchX = ev.rawX
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // Reached when a child kept the whole gesture, such as a tap, so touching must be
                // cleared here because onTouchEvent never runs.
                touchingData.value = false
                return false
            }
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        val rulerView = rulerView ?: return false

        // Obtained lazily on the first event that reaches this method and recycled on release, so
        // each gesture gets a fresh tracker.
        val velocityTracker = velocityTracker ?: run {
            VelocityTracker.obtain().also {
                velocityTracker = it
            }
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                touchingData.value = true
                offsetAnimator?.cancel()
                lastTouchX = event.rawX
                startTranslationX = rulerView.translationX
                velocityTracker.clear()
                b0_2.k(velocityTracker, event)
            }
            MotionEvent.ACTION_MOVE -> {
                val dX = event.rawX - lastTouchX
                if (dragging) {
                    // The translation is clamped first to the content ends, then pinned at the
                    // limit if the drag goes past it.
                    var translationX =
                        (startTranslationX + dX).coerceIn(minTranslationX, maxTranslationX)
                    if (offsetMaxLimit != Int.MIN_VALUE && translationX < limitTranslationX) {
                        scrolledOverLimit = true
                        translationX = limitTranslationX
                    }
                    setScrollOffset(translationX)
                    val oldProgressOffset = progressOffsetValue
                    // Rounds to the nearest tick: with tickInterval 20, maxTranslationX 460 and
                    // ticks.offset 3, translation 362 gives round(4.9) - 3 = 2.
                    val newProgressOffset =
                        ((maxTranslationX - translationX) / tickInterval).roundToInt() - timeRulerTicks.offset
                    progressOffsetValue = newProgressOffset
                    if (oldProgressOffset != newProgressOffset) {
                        // The haptic tick fires only when the rounded offset changes, at most once
                        // per move event.
                        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    }
                } else if (abs(dX) > touchSlop) {
                    dragging = true
                    lastTouchX = event.rawX
                }

                b0_2.k(velocityTracker, event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                // Units of 1 give pixels per millisecond, so a minFlingVelocity of density * 0.1
                // equals 100 dp per second.
                velocityTracker.computeCurrentVelocity(1)
                val fromTranslationX = rulerView.translationX
                val vX = velocityTracker.xVelocity
                if (abs(vX) < minFlingVelocity) {
                    // A slow release snaps to the offset rounded during the last move.
                    animateTo(AnimationDuration, fromTranslationX)
                } else {
                    var progressOffset = progressOffsetValue
                    // This is the fractional position minus the rounded offset, so a right fling
                    // lands on the floor of the position and a left fling on its ceiling. At 4.3,
                    // rounded to 4, a left fling gives 5 and a right fling keeps 4; at 4.7,
                    // rounded to 5, a right fling gives 4.
                    val rOffset =
                        ((maxTranslationX - fromTranslationX) / tickInterval - timeRulerTicks.offset) - progressOffset
                    if (vX > 0) {
                        // Fling to the right: step back one tick unless already aligned
                        if (rOffset < -0.001) {
                            progressOffset--
                            progressOffsetValue = progressOffset
                            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        }
                    } else {
                        // Fling to the left: step forward one tick unless already aligned
                        if (rOffset > 0.001) {
                            progressOffsetValue = progressOffset + 1
                            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                        }
                    }

                    animateTo(AnimationDuration, fromTranslationX)
                }

                touchingData.value = false
                // The over-limit listener fires here only if the ruler ends on the limit after
                // being pinned there during this drag.
                if (scrolledOverLimit) {
                    scrolledOverLimit = false
                    if (progressOffsetValue == offsetMaxLimit) {
                        scrollOverLimitListener()
                    }
                }
                velocityTracker.recycle()
                this.velocityTracker = null
                // A tap that never passed the slop does not count as a drag.
                if (dragging) {
                    dragUpListener()
                }
            }
        }

        return true
    }

    /**
     * Animates from the given translation to that of the current progressOffsetValue, so callers
     * must set the offset before calling.
     */
    private fun animateTo(duration: Long, fromTranslationX: Float) {
        offsetAnimator?.cancel()
        offsetAnimator = ValueAnimator
            .ofFloat(fromTranslationX, anchorX - (horizontalPadding + tickInterval * (progressOffsetValue + timeRulerTicks.offset)))
            .setDuration(duration)
            .apply {
                addUpdateListener(AnimatorUpdateListener(this@TimeSeekScrollView))
                // The start listener hands the detector a synthetic ACTION_CANCEL, so it drops any
                // gesture it was tracking.
                addListener(TimeSeekAnimatorListener(this@TimeSeekScrollView))
                start()
            }
    }

    private fun setScrollOffset(translationX: Float) {
        rulerView?.translationX = translationX
        // scrollX is negated so the graph's content shifts the same way as the ruler's
        // translation.
        graphView?.scrollX = -translationX.toInt()
    }

    fun setDragUpListener(listener: () -> Unit) {
        dragUpListener = listener
    }

    fun setScrollOverLimitListener(listener: () -> Unit) {
        scrollOverLimitListener = listener
    }

    fun setTouchStartListener(listener: () -> Unit) {
        touchStartListener = listener
    }

    fun isTouching(): Boolean = touchingData.value ?: false

    private fun updateLimitTranslation() {
        if (offsetMaxLimit == Int.MIN_VALUE) return

        // Uses the same mapping as a scroll target, evaluated at the limit offset.
        limitTranslationX = anchorX - (horizontalPadding + tickInterval * (offsetMaxLimit + timeRulerTicks.offset))
    }

    fun setTimeRulerTicks(timeRulerTicks: TimeRulerTicks) {
        this.timeRulerTicks = timeRulerTicks
        // Horizontal padding plus the intervals up to the last tick's center; minTranslationX then
        // puts that last tick under the indicator.
        contentWidth = horizontalPadding + tickInterval * (timeRulerTicks.ticks.size - 1)
        minTranslationX = anchorX - contentWidth
        updateLimitTranslation()
        // Re-applies the current offset without animation, clamped to the new range.
        scrollToOffsetDefault(this, progressOffsetValue)
    }

    fun scrollToOffset(offset: Int, updateLongDuration: Long, isGestureUpdate: Boolean) {
        // The offset is clamped into offsetRange, but the limit check below uses the requested
        // value: with limit 4, a request for 6 stores 4 and still calls the over-limit listener.
        val clampedOffset = offset.coerceIn(offsetRange)
        progressOffsetValue = clampedOffset
        val rulerView = rulerView
        if (isGestureUpdate && rulerView != null) {
            // Animates from where the ruler is now; otherwise the ruler jumps straight to the
            // target.
            animateTo(updateLongDuration, rulerView.translationX)
        } else {
            setScrollOffset(anchorX - (horizontalPadding + tickInterval * (clampedOffset + timeRulerTicks.offset)))
        }

        if (offsetMaxLimit != Int.MIN_VALUE && offset > offsetMaxLimit) {
            scrollOverLimitListener()
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeSeekScrollView)
        indicatorId = typedArray.getResourceId(
            R.styleable.TimeSeekScrollView_indicator,
            R.id.time_indicator
        )
        rulerId = typedArray.getResourceId(R.styleable.TimeSeekScrollView_ruler, 0)
        graphId = typedArray.getResourceId(R.styleable.TimeSeekScrollView_graph, 0)
        typedArray.recycle()
    }

    companion object {
        private const val AnimationDuration = 100L // 100 msec

        private class IndicatorLayoutChangeListener(
            private val view: TimeSeekScrollView,
            private val indicatorView: View
        ) : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // anchorX is set first because the bounds and the limit below derive from it; x
                // includes the indicator's own translation.
                view.anchorX = indicatorView.x + indicatorView.width / 2f
                view.maxTranslationX = view.anchorX - view.horizontalPadding
                view.minTranslationX = view.anchorX - view.contentWidth
                view.updateLimitTranslation()

                // Each layout snaps the ruler again, without animation, to the current offset.
                scrollToOffsetDefault(view, view.progressOffsetValue)
            }
        }

        private class AnimatorUpdateListener(
            private val view: TimeSeekScrollView
        ) : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                view.setScrollOffset(animation.animatedValue as Float)
            }
        }

        private class TimeSeekAnimatorListener(
            private val view: TimeSeekScrollView
        ) : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                view.gestureDetector.onTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL,
                        0f,
                        0f,
                        0
                    )
                )
            }
        }

        private class TimeSeekGestureListener(
            private val view: TimeSeekScrollView
        ) : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // On a fling the parent is asked to stop intercepting; the snap itself is driven
                // by the VelocityTracker in onTouchEvent.
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
        }

        /**
         * Non-animated shorthand for scrollToOffset, usable from setters and listeners that hold
         * the view.
         */
        private fun scrollToOffsetDefault(
            view: TimeSeekScrollView,
            offset: Int,
            isGestureUpdate: Boolean = false,
            updateLongDuration: Long = AnimationDuration,
        ) {
            view.scrollToOffset(offset, updateLongDuration, isGestureUpdate)
        }
    }
}
