/*
 * Turns scroll-wheel style pointer changes into queued scroll deltas and plays them out as a
 * scroll followed by a fling. shouldFling sums the scroll deltas of an event, scales them by the
 * negated view scroll factors, and queues the result in patchChannel only if the list can move
 * that way. performFling takes one delta, drains and merges whatever is queued through sumPending,
 * and feeds each piece to both velocity trackers. It then runs FlingScrollBlock over boxes it
 * shares with awaitNextDelta, and finally calls onFling. Each ScrollDelta value packs the x float
 * bits in its high 32 bits and the y float bits in its low 32 bits.
 */
package unnamed

import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

class ScrollFlingController(
    nestedFling: NestedFlingController,
    @JvmField val viewConfigHolder: SharedHolder,
    itemVisibilityStrategyFactory: ActionInvoker3,
    lowVelocityThreshold: DensityScale,
) : ItemSource(nestedFling, itemVisibilityStrategyFactory, lowVelocityThreshold) {

    @JvmField
    var job: JobHandle? = null

    // Scroll deltas waiting to be applied
    @JvmField
    val patchChannel: BufferedQueue = QueueFactory.create(Int.MAX_VALUE, 6, null)

    /**
     * Reverses the amount, turns it into an offset, and dispatches it through the holder's logic
     * with mode 1. It returns the axis part of the dispatch result with the reversal undone.
     */
    fun determineReplacement(holder: ScrollScopeHolder, amount: Float): Float {
        val logic = scrollLogic
        val offset = logic.toOffset(logic.applyReverse(amount))
        val target = holder.logic
        return logic.undoReverse(logic.axisValue(target.dispatchScroll(target.scope, offset, 1)))
    }

    suspend fun performFling(
        logic: NestedFlingController,
        delta: ScrollDelta,
        reverseScroll: Float,
        nElementsShowed: Float,
    ) {
        // The first tracker gets the x half of each delta and the second gets the y half, always
        // with the delta's timestamp.
        val trackers = velocityTrackers
        val pending = ValueBox()
        pending.value = delta
        val deltaTime = delta.timeMillis
        val deltaValue = delta.value
        (trackers.first as AxisVelocityTracker).add(Float.fromBits((deltaValue shr 32).toInt()), deltaTime)
        (trackers.second as AxisVelocityTracker).add(Float.fromBits((deltaValue and 0xffffffffL).toInt()), deltaTime)

        // Merge the deltas that arrived in the meantime
        val merged = sumPending(patchChannel)
        if (merged != null) {
            val mergedTime = merged.timeMillis
            val mergedValue = merged.value
            (trackers.first as AxisVelocityTracker).add(Float.fromBits((mergedValue shr 32).toInt()), mergedTime)
            (trackers.second as AxisVelocityTracker).add(Float.fromBits((mergedValue and 0xffffffffL).toInt()), mergedTime)
            pending.value = (pending.value as ScrollDelta).merge(merged)
        }

        val remaining = FloatBox()
        // Only the component along the scroll axis counts as the distance to scroll.
        remaining.value = logic.undoReverse(logic.axisValue((pending.value as ScrollDelta).value))
        // The trackers were already fed, so returning here skips the scroll and the fling but
        // keeps the samples.
        if (FloatChecks.isNearZero(remaining.value)) {
            return
        }
        val velocityBox = ValueBox()
        velocityBox.value = VectorFactory.create(0.0f, 0.0f, 30)
        // remaining, velocityBox and pending are handed over as boxes so the block can replace
        // their values while it runs.
        runScroll(FlingScrollBlock(remaining, velocityBox, pending, reverseScroll, this, nElementsShowed, logic, null))

        // Float.MAX_VALUE leaves the tracked velocity uncapped.
        var velocity = VelocityPacking.pack(
            (trackers.first as AxisVelocityTracker).calculate(Float.MAX_VALUE),
            (trackers.second as AxisVelocityTracker).calculate(Float.MAX_VALUE)
        )
        // Zero means both packed components are +0.0, that is, no velocity was tracked.
        if (velocity == 0L) {
            // No tracked velocity: derive one from the remaining distance, capped by nElementsShowed
            val speed = min(abs(remaining.value) / 100.0f, nElementsShowed)
            val directed = logic.applyReverse(sign(remaining.value)) * speed * 1000.0f
            // directed can only be zero here if nElementsShowed is zero or less, because a
            // near-zero remaining value returned earlier.
            velocity = if (directed == 0.0f) {
                0L
            } else if (logic.orientation == ScrollOrientation.Horizontal) {
                VelocityPacking.pack(directed, 0.0f)
            } else {
                VelocityPacking.pack(0.0f, directed)
            }
        }
        onFling(PackedVelocity(velocity))
    }

    /**
     * Returns true only when a delta was queued. Otherwise it returns fallbackResult.
     */
    fun shouldFling(event: TouchEventClassifier): Boolean {
        val viewConfiguration = viewConfigHolder.value as ViewConfiguration
        // The factors are negated so that a wheel delta maps to a scroll the opposite way.
        val verticalFactor = -viewConfiguration.scaledVerticalScrollFactor
        val horizontalFactor = -viewConfiguration.scaledHorizontalScrollFactor
        val changes = event.changes
        var sum = PackedOffset(0L)
        val size = changes.size
        var i = 0
        // The deltas of every change are added, so one event yields one combined offset.
        while (i < size) {
            sum = PackedOffset(PackedOffset.plus(sum.packed, (changes[i] as PointerChange).scrollDelta))
            i++
        }
        val total = sum.packed
        val x = Float.fromBits((total shr 32).toInt()) * horizontalFactor
        val y = Float.fromBits((total and 0xffffffffL).toInt()) * verticalFactor
        // The scaled x and y are repacked into the same high/low bit layout that ScrollDelta uses.
        val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val logic = scrollLogic
        val amount = logic.toDirectional(logic.axisValue(scaled))
        var canScroll = false
        // A zero amount along the axis never queues anything.
        if (amount != 0.0f) {
            val target = logic.scrollable
            canScroll = if (amount > 0.0f) target.canScrollForward() else target.canScrollBackward()
        }
        if (canScroll) {
            // The delta takes the uptime of the first change, and its flag starts as false.
            val delta = ScrollDelta(scaled, (CollectionHelpers.first(event.changes) as PointerChange).uptimeMillis, false)
            // The channel was created with Int.MAX_VALUE capacity. A FailedResult from offer still
            // counts as not handled.
            return patchChannel.offer(delta) !is FailedResult
        }
        return fallbackResult
    }

    companion object {
        /**
         * Waits up to [timeoutMillis] for the next queued delta and makes it the pending one.
         * Returns whether there is still a distance left to scroll.
         */
        @JvmStatic
        suspend fun awaitNextDelta(
            controller: ScrollFlingController,
            pending: ValueBox,
            remaining: FloatBox,
            logic: NestedFlingController,
            velocityBox: ValueBox,
            timeoutMillis: Long,
        ): Boolean {
            // A negative timeout means no wait at all, and the result is reported as nothing left
            // to scroll.
            if (timeoutMillis < 0L) {
                return false
            }
            // A null result means no delta arrived within the timeout.
            val next = TimeoutSupport.runWithTimeout(timeoutMillis, TaskBlock(28.toByte(), null, controller)) as ScrollDelta?
            if (next == null) {
                return false
            }
            // The new pending delta keeps the flag of the one it replaces.
            val flag = (pending.value as ScrollDelta).flag
            val nextValue = next.value
            val nextTime = next.timeMillis
            pending.value = ScrollDelta(nextValue, nextTime, flag)
            // This uses toDirectional, while performFling sets remaining through undoReverse.
            remaining.value = logic.toDirectional(logic.axisValue(nextValue))
            // The velocity box restarts at zero for the new delta.
            velocityBox.value = VectorFactory.create(0.0f, 0.0f, 30)
            val trackers = controller.velocityTrackers
            val trackedTime = next.timeMillis
            val trackedValue = next.value
            (trackers.first as AxisVelocityTracker).add(Float.fromBits((trackedValue shr 32).toInt()), trackedTime)
            (trackers.second as AxisVelocityTracker).add(Float.fromBits((trackedValue and 0xffffffffL).toInt()), trackedTime)
            // A near-zero remaining distance reports false, just like a timeout.
            return !FloatChecks.isNearZero(remaining.value)
        }

        /**
         * Drains the queued deltas and merges them into one, or returns null when none is queued.
         */
        @JvmStatic
        fun sumPending(queue: BufferedQueue): ScrollDelta? {
            // The loop stops as soon as the poll yields nothing more, so it never waits for new
            // deltas.
            val poll = PollBlock(queue, 0.toByte())
            var total: ScrollDelta? = null
            val iterator = SequenceBuilders.buildIterator(GeneratorBlock(poll, null))
            while (iterator.hasNext()) {
                var next = iterator.next() as ScrollDelta
                if (total != null) {
                    // Merging as total.merge(next) keeps the deltas in the order they arrived.
                    next = total.merge(next)
                }
                total = next
            }
            return total
        }
    }
}
