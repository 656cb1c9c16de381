/*
 * Runs one animation on the `$label` holder until it ends or reaches a bound, then reports which
 * happened. It first seeds the holder's velocity from the converted initial velocity and publishes
 * the target and running flag. It then drives a separate AnimationState2 snapshot through
 * UiHelpers.animateValue, using an AdViewParams update block that shares a CompletionFlag with
 * this method. endAnimation runs on both the normal path and the cancellation path.
 */
package unnamed

import java.util.concurrent.CancellationException

internal class BoundedRunSuspendLambda<T, V : VectorValue>(
    private val `$label`: DelayFlow,
    private val `$initialVelocity`: Any?,
    private val `$this_runWithBound`: TargetAnimation,
    private val `$durationMillis`: Long,
    private val `$block`: Function1<T, Unit>
) {
    suspend operator fun invoke(): Any? {
        try {
            `$label`.internalState.velocityVector =
                `$label`.typeConverter.convertToVector.invoke(`$initialVelocity`) as VectorValue
            val target = `$this_runWithBound`.targetValue
            `$label`.targetValueState.setValue(target)
            `$label`.isRunningState.setValue(true)
            val animatable = `$label`.internalState
            val state = animatable.valueState.getValue()
            // The snapshot takes a VectorUtils.copy of the holder's velocity vector and passes
            // Long.MIN_VALUE as its finish time.
            val animationState =
                AnimationState2(
                    animatable.typeConverter,
                    state,
                    VectorUtils.copy(animatable.velocityVector),
                    animatable.lastFrameTimeNanos,
                    Long.MIN_VALUE,
                    animatable.isRunning
                )
            val boundReached = CompletionFlag()
            val updateBlock = AdViewParams(
                `$label`,
                animationState,
                `$block`,
                boundReached,
                0
            )
            UiHelpers.animateValue(
                animationState,
                `$this_runWithBound`,
                `$durationMillis`,
                updateBlock
            )
            // The flag is read only after animateValue returns, so BoundReached means the update
            // block set it during the run; otherwise the result is Finished.
            val endReason = if (boundReached.value) BoundaryResult.BoundReached else BoundaryResult.Finished
            `$label`.endAnimation()
            return AnimationRunResult(animationState, endReason)
        } catch (t: CancellationException) {
            `$label`.endAnimation()
            throw t
        }
    }
}
