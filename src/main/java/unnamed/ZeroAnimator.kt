/*
 * Moves value toward zero one frame at a time on the monotonic frame clock and calls onComplete
 * after each frame. Its state is reset whether the animation finishes or is cancelled.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ZeroAnimator(
    dataSpecFactory: SpecFactory,
) {
    val animatable = dataSpecFactory.create(AppUtils.PAIR_1)
    var isAnimating = false
    var value: Float = 0f
    var valueHolder: FloatVector = ZeroValue
    var startTime: Long = Long.MIN_VALUE

    suspend fun animateToTarget(
        updater: DispatchLambda5,
        onComplete: AnimationStepCallback,
    ) {
        // Only one animation may run at a time. A call made while isAnimating is set is reported
        // as an illegal state.
        if (isAnimating)
            ArgumentChecks.reportIllegalState("animateToZero called while previous animation is running")

        // Without that context element the ratio defaults to 1.
        val fpsRatio = coroutineContext[TypeSystemAdapter.KIND_3]?.value ?: 1f
        isAnimating = true

        try {
            // A ratio of 0 runs a single frame step before finishing.
            while (!(abs(value) < 0.01f)) {
                SharedUiUtils.getMonotonicFrameClock(coroutineContext).runInContext(
                    browseFeed2(this, fpsRatio, updater)
                )
                onComplete.invoke()
                if (fpsRatio == 0f) break
            }
            // A value that is still not exactly zero after the loop, for example 0.005, gets one
            // final frame step.
            if (abs(value) != 0f) SharedUiUtils.getMonotonicFrameClock(coroutineContext).runInContext(
                TaskDispatcher5(this, updater, 16)
            ).also { onComplete.invoke() }
        } finally {
            // The reset sits in finally, so cancellation also clears the running flag, the holder
            // and the start time.
            isAnimating = false
            valueHolder = ZeroValue
            startTime = Long.MIN_VALUE
        }
    }

    companion object {
        @JvmField
        val ZeroValue = FloatVector(0f)
    }
}
