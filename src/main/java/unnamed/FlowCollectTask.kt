/*
 * Collects a flow into a sink as a coroutine body, with variant choosing the FlowStep wrapper:
 * variant 0 wraps the sink with 1, and any other variant wraps it with 3. invoke makes a fresh
 * copy through create and runs invokeSuspend on it. The first entry starts collecting, and a
 * resumption after suspension only checks the result. Both bodies end with Unit unless collect
 * suspends.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Two coroutine bodies share this class; variant selects the collector kind.
class FlowCollectTask(
    val flow: FlowSource,
    val sink: ValueSink,
    completion: BaseContinuation?,
    val variant: Byte,
) : SuspendLambdaBase(2, completion), SuspendBlock {
    /**
     * Tells invokeSuspend whether collect has already been started on this instance.
     */
    var started = false

    override fun create(value: Any?, completion: BaseContinuation): BaseContinuation {
        when (variant.toInt()) {
            // Variants other than 0 are copied as 1.
            0 -> return FlowCollectTask(flow, sink, completion, 0.toByte())
            else -> return FlowCollectTask(flow, sink, completion, 1.toByte())
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val launchScope = scope as LaunchScope
        val continuation = completion as BaseContinuation
        when (variant.toInt()) {
            0 -> return (create(launchScope, continuation) as FlowCollectTask).invokeSuspend(Unit)
            else -> return (create(launchScope, continuation) as FlowCollectTask).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // This is the result when collect finishes without suspending, and also on resumption.
        var outcome: Any? = Unit
        if (variant.toInt() == 0) {
            val wasStarted = started
            if (wasStarted) {
                if (wasStarted) {
                    // Rethrows a failure that ended the suspended collect; if there was none, the
                    // body ends with Unit.
                    ResultChecks.throwOnFailure(result)
                } else {
                    ThrowHelper.throwUnsupported("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                ResultChecks.throwOnFailure(result)
                val step = FlowStep(sink, 1.toByte())
                // This is set before collect so that the resumption after a suspension does not
                // start collecting again.
                started = true
                if (flow.collect(step, this) === COROUTINE_SUSPENDED) {
                    outcome = COROUTINE_SUSPENDED
                }
            }
            return outcome
        }
        val wasStarted = started
        if (wasStarted) {
            if (wasStarted) {
                ResultChecks.throwOnFailure(result)
            } else {
                ThrowHelper.throwUnsupported("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
        } else {
            ResultChecks.throwOnFailure(result)
            val step = FlowStep(sink, 3.toByte())
            started = true
            if (flow.collect(step, this) === COROUTINE_SUSPENDED) {
                outcome = COROUTINE_SUSPENDED
            }
        }
        return outcome
    }
}
