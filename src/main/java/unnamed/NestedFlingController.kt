/*
 * Connects a scrollable state to nested scrolling and an optional overscroll handler along one
 * axis. Offsets and velocities travel as Longs holding two float bit patterns, and the helpers at
 * the end pack, unpack, negate and pick components according to orientation and reversed.
 * consumeScroll lets the parent connection pre-consume, applies the rest through the scroll scope,
 * notifies view scroll listeners, then offers the leftover for post-scroll. dispatchFling hands
 * the fling to the overscroll handler's preFling when that handler is active, and otherwise runs
 * it directly.
 */
package unnamed

import android.view.ViewTreeObserver
import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class NestedFlingController(
    state: ValueProvider3,
    parentScroller: OverscrollHandler?,
    behavior: FlingStrategy,
    orientation: Orientation2,
    reversed: Boolean,
    flingParams: NestedFlingDispatcher,
    scrollListener: ScrollOwnerNode,
    flingBehaviorFactory: FlingConfig
) {
    var isScrolling: Boolean = false
    var state: ValueProvider3 = state
    var parentScroller: OverscrollHandler? = parentScroller
    var behavior: FlingStrategy = behavior
    var orientation: Orientation2 = orientation
    var reversed: Boolean = reversed
    var flingParams: NestedFlingDispatcher = flingParams
    val scrollListener: ScrollOwnerNode = scrollListener
    val flingBehaviorFactory: FlingConfig = flingBehaviorFactory
    var phase: Byte = 1
    var scrollScope: ScrollAccess = DefaultScrollAccess.instance
    val scrollCallback: SwipeState = SwipeState(this)
    val velocityTracker: MultiActionLambda = MultiActionLambda(this, 13.toByte())

    /**
     * isScrolling is true only while runInScope runs and is reset even if it throws; the result
     * wraps whatever remaining holds afterwards, starting from offset.
     */
    suspend fun scrollBy(offset: Long): FlingVelocity {
        val remaining = Velocity2Holder()
        remaining.value = offset
        isScrolling = true
        try {
            runInScope(ScrollPriority.Default, ScrollDeltaLambda(this, remaining, offset, null))
        } finally {
            isScrolling = false
        }
        return FlingVelocity(remaining.value)
    }

    /**
     * True when the state is ready or enabled; if it is neither, true only when a parent scroller
     * exists and reports an active scroll of its own.
     */
    fun hasActiveScroll(): Boolean {
        if (!state.isReady() && !state.isEnabled()) {
            val overscroll = parentScroller
            if (overscroll == null || !overscroll.hasActiveScroll()) {
                return false
            }
        }
        return true
    }

    fun dispatchFling(velocity: Long, fromOverscroll: Boolean, continuation: SuspendLambdaBase): Any? {
        // A fling coming from overscroll is dropped when the current behavior is a SeekCollector.
        if (fromOverscroll) {
            val currentBehavior = behavior
            val defaultScope = DefaultScrollAccess.instance
            if (currentBehavior is SeekCollector) {
                return Unit
            }
        }
        // The velocity is packed on the active axis only; the last argument is 1 for horizontal
        // and 2 for vertical.
        val available = FlingVelocity.withComponents(velocity, 0.0f, 0.0f, if (orientation == Orientation2.Horizontal) 1 else 2)
        val performFling = ShapeDelaySuspendLambda(this, null)
        val overscroll = parentScroller
        // With an active parent scroller the fling lambda goes to preFling; otherwise it runs at
        // once with continuation. Either way COROUTINE_SUSPENDED is passed up so the caller
        // suspends, and Unit is returned when the fling finished without suspending.
        if (overscroll != null && hasActiveScroll()) {
            val outcome = overscroll.preFling(available, performFling, continuation)
            if (outcome === COROUTINE_SUSPENDED) {
                return outcome
            }
        } else {
            val directFling = ShapeDelaySuspendLambda(this, continuation)
            directFling.initialVelocity = available
            val outcome = directFling.invokeSuspend(Unit)
            if (outcome === COROUTINE_SUSPENDED) {
                return outcome
            }
        }
        return Unit
    }

    fun consumeScroll(scope: ScrollAccess, delta: Long, source: Int): Long {
        val node = flingParams.node
        val parent = node?.parentConnection()
        val preConsumed = if (parent != null) parent.onPreScroll(source, delta) else 0L
        val available = OffsetMath.minus(delta, preConsumed)
        // Example, vertical: delta (0, 10) with (0, 4) pre-consumed leaves (0, 6); keepAxis keeps
        // only y, and the value is negated before and after scrollBy when reversed, so consumed
        // ends up back in the caller's direction.
        val consumed = reverseVector(toPackedVector(scope.scrollBy(toFloatComponent(reverseVector(
            if (orientation == Orientation2.Horizontal) OffsetMath.keepAxis(1, available) else OffsetMath.keepAxis(2, available)
        )))))
        val listener = scrollListener
        if (listener.isAttached) {
            val viewTreeObserver: ViewTreeObserver = (NodeLookup.requireOwnerView(listener) as ComposeHostView).viewTreeObserver
            // Notify scroll listeners through the hidden ViewTreeObserver method
            try {
                // The Method is looked up once and cached on ComposeHostView; any exception, such
                // as a missing method, is ignored so scrolling carries on.
                var method: Method? = ComposeHostView.dispatchOnScrollChangedMethod
                if (method == null) {
                    method = viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    method.isAccessible = true
                    ComposeHostView.dispatchOnScrollChangedMethod = method
                }
                method.invoke(viewTreeObserver)
            } catch (e: Exception) {
            }
        }
        val left = OffsetMath.minus(available, consumed)
        val postNode = flingParams.node
        val postParent = postNode?.parentConnection()
        val postConsumed = if (postParent != null) postParent.onPostScroll(source, consumed, left) else 0L
        // The total consumed is the pre-scroll, own and post-scroll amounts added together.
        return OffsetMath.plus(OffsetMath.plus(preConsumed, consumed), postConsumed)
    }

    fun reverseIfNeeded(value: Float): Float {
        return if (reversed) value * -1.0f else value
    }

    fun reverseVector(value: Long): Long {
        if (reversed) {
            // Multiplying by -1 negates both packed components.
            return OffsetMath.times(-1.0f, value)
        }
        return value
    }

    suspend fun runInScope(priority: ScrollPriority, block: ScrollBlock) {
        state.resolve(priority, ScrollScopeLambda(this, block, null, 13.toByte()))
    }

    // The high 32 bits hold x, the low 32 bits hold y
    fun toFloatComponent(packed: Long): Float {
        return Float.fromBits((if (orientation == Orientation2.Horizontal) packed shr 32 else packed and 0xffffffffL).toInt())
    }

    fun toPackedVector(value: Float): Long {
        // Zero maps straight to 0L; otherwise the value goes in the x half for horizontal or the y
        // half for vertical, with the other half holding the bits of 0.0f.
        if (value == 0.0f) {
            return 0L
        }
        if (orientation == Orientation2.Horizontal) {
            return (value.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        }
        val zeroBits = 0.0f.toRawBits().toLong()
        return (value.toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32)
    }

    fun dominantComponent(packed: Long): Float {
        val yBits = (0xffffffffL and packed).toInt()
        val absY = Math.abs(Float.fromBits(yBits))
        val xBits = (packed shr 32).toInt()
        val angle = Math.atan2(absY.toDouble(), Math.abs(Float.fromBits(xBits)).toDouble()).toFloat().toDouble()
        val currentOrientation = orientation
        // 0.7853981633974483 is pi/4, so motion at 45 degrees or steeper counts as vertical. For
        // (3, 4) the angle is about 53 degrees, so a vertical controller gets 4 and a horizontal
        // one gets 0.
        if (angle >= 0.7853981633974483) {
            if (currentOrientation == Orientation2.Vertical) {
                return Float.fromBits(yBits)
            }
            return 0.0f
        }
        if (currentOrientation == Orientation2.Horizontal) {
            return Float.fromBits(xBits)
        }
        return 0.0f
    }
}
