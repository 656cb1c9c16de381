/*
 * Collects a shared flow for an activity while the activity is resumed, with two coroutine bodies
 * in one class. Variant 1 gets the activity's lifecycle registry and passes a fresh variant-0
 * instance to MiscHelpers.repeatOnLifecycle for the RESUMED state. Variant 0 collects
 * FlowHelperHolder.sharedFlow into an ActivityStarterCollector. Each run goes through invoke,
 * which builds a new instance with create and then calls invokeSuspend on it, where the started
 * flag separates a first entry from a resumption.
 */
package unnamed

import android.app.Activity
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Two coroutine bodies share this class; variant selects which one runs.
class ActivityStarter(
    val activity: Activity,
    completion: BaseContinuation?,
    val variant: Byte,
) : SuspendLambdaBase(2, completion), SuspendBlock {
    /**
     * This is set just before the suspending call, so the next invokeSuspend on this instance is
     * treated as a resumption, not a first entry.
     */
    var started = false

    override fun create(value: Any?, completion: BaseContinuation): BaseContinuation {
        when (variant.toInt()) {
            // Any variant other than 0 is copied as 1, so the new instance always runs one of the
            // two bodies.
            0 -> return ActivityStarter(activity, completion, 0.toByte())
            else -> return ActivityStarter(activity, completion, 1.toByte())
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val launchScope = scope as LaunchScope
        val continuation = completion as BaseContinuation
        when (variant.toInt()) {
            0 -> {
                (create(launchScope, continuation) as ActivityStarter).invokeSuspend(Unit)
                // The variant-0 body always reports itself to the caller as suspended, whatever
                // invokeSuspend returned.
                return COROUTINE_SUSPENDED
            }
            else -> return (create(launchScope, continuation) as ActivityStarter).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Variant 0 returns this marker from its first entry whatever collect returns, because
        // outcome is never changed on that path.
        var outcome: Any? = COROUTINE_SUSPENDED
        if (variant.toInt() == 0) {
            val wasStarted = started
            if (wasStarted) {
                if (!wasStarted) {
                    ThrowHelper.throwUnsupported("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(result)
                    // Collecting never completes normally.
                    ThrowHelper.unreachable()
                }
                outcome = null
            } else {
                ResultChecks.throwOnFailure(result)
                val flow = FlowHelperHolder.sharedFlow
                val collector = ActivityStarterCollector(activity, 2.toByte())
                started = true
                flow.collect(collector, this)
            }
            return outcome
        }
        val wasStarted = started
        if (wasStarted) {
            if (!wasStarted) {
                ThrowHelper.throwUnsupported("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // The activity must be a LifecycleActivity, or this cast throws ClassCastException.
            val lifecycle = (activity as LifecycleActivity).lifecycleRegistry
            // This instance gets no completion of its own and serves only as the block handed to
            // repeatOnLifecycle.
            val block = ActivityStarter(activity, null, 0.toByte())
            started = true
            // Runs the collecting body while the activity is resumed.
            if (MiscHelpers.repeatOnLifecycle(lifecycle, LifecycleState.RESUMED, block, this) === outcome) {
                // This returns when repeatOnLifecycle suspends; on resumption the method checks
                // the result and ends with Unit.
                return outcome
            }
        }
        outcome = Unit
        return outcome
    }
}
