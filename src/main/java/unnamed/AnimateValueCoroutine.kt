/*
 * Runs one animation step of a shared AudioChunk state toward startValue. When the start and end
 * values differ, it resets the animatable. It then applies targetOffset as the fraction, starts a
 * frame block in the scope only while playback runs, and waits before finishing.
 */
package unnamed

internal class AnimateValueCoroutine(
    private val startValue: Any?,
    private val endValue: Any?,
    private val animationState: AudioChunk,
    private val animatable: ModifierNodeElement2,
    private val targetOffset: Float
) {
    suspend fun invoke(scope: CoroutineScope2) {
        val state = animationState

        if (startValue != endValue) {
            state.prepareForTarget()
        } else {
            state.activeAnimation = null
            // Already at the requested value: nothing to animate.
            if (state.currentValue.value == startValue) {
                return
            }
        }
        // This repeats the test above, so differing values both prepare the state and restart the
        // animatable from play time zero with startValue as the target.
        if (startValue != endValue) {
            animatable.updateTarget(startValue)
            animatable.setPlayTime(0L)
            state.targetValue.value = startValue
            animatable.resetFraction(targetOffset)
        }
        state.applyFraction(targetOffset)
        if (state.playback.isRunning()) {
            CoroutineLaunchers.launch(scope, null, null, SuspendBlock(24.toByte(), null, state), 3)
        } else {
            state.lastFrameTime = Long.MIN_VALUE
        }
        state.awaitCompletion()
        state.finish()
    }
}
