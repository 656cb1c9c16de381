/*
 * Suspends for a timeout read from the composition-local config, then runs the optional action.
 * Variant 0 resets the pointer press fields and variant 1 the key press fields. Any other variant
 * only waits and runs the action.
 */
package unnamed

// Waits for the configured timeout, then runs the controller's action; variants 0 and 1 also finish their press state.
internal suspend fun streamHolder3(variant: Int, targetBuffer: KeyedPointerController) {
    val selectiveActionDelay = targetBuffer.currentValueOf(LocalTimeoutConfig).timeoutMillis
    // If the coroutine is cancelled during this delay, nothing below runs.
    delay(selectiveActionDelay)
    // A null action is skipped, and the press state is still reset.
    targetBuffer.onAction?.invoke()
    when (variant) {
        0 -> {
            if (targetBuffer.feedbackEnabled) {
                targetBuffer.currentValueOf(LocalFeedback).perform()
            }
            targetBuffer.pointerPressHandled = true
            // The job is cancelled and then cleared, so a later press starts with no stale job.
            targetBuffer.pointerPressJob?.cancel(null)
            targetBuffer.pointerPressJob = null
            targetBuffer.pointerPress = null
        }
        1 -> {
            if (targetBuffer.feedbackEnabled) {
                targetBuffer.currentValueOf(LocalFeedback).perform()
            }
            targetBuffer.keyPressHandled = true
            targetBuffer.keyPressJob?.cancel(null)
            targetBuffer.keyPressJob = null
            targetBuffer.keyPress = null
        }
    }
}
