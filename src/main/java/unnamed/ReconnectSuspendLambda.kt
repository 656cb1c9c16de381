/*
 * Starts a suspendable flow step once, wrapping the WorkerContext payload in an EmitterAdapter and
 * passing itself as the continuation. The first invokeSuspend builds the adapter, drops the
 * payload and marks the lambda resumed. A later call only rethrows a failed result and returns the
 * unit value.
 */
package unnamed

class ReconnectSuspendLambda(
    val flow: SuspendStep,
    continuation: Resumable?,
    val variant: Byte
) : SuspendBlock(2, continuation), PairFunction {
    var resumed = false
    var payload: Any? = null

    override fun create(value: Any?, continuation: Resumable?): Resumable {
        val next: Byte = if (variant == 0.toByte()) 0 else 1
        val lambda = ReconnectSuspendLambda(flow, continuation, next)
        lambda.payload = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Resumable?) as ReconnectSuspendLambda).invokeSuspend(VoidResult.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = VoidResult.INSTANCE
        val context = payload as WorkerContext?
        if (resumed) {
            if (resumed) {
                AdUtils.throwOnFailure(result)
            } else {
                ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                outcome = null
            }
            return outcome
        }
        AdUtils.throwOnFailure(result)
        // Variant 0 keeps mode 0; any other variant, which create maps to 1, gives adapter mode 2.
        val mode: Byte = if (variant == 0.toByte()) 0 else 2
        val emitter = EmitterAdapter(context, mode)
        payload = null
        resumed = true
        // Returns the suspension marker when execute suspends; any other result of execute is
        // discarded in favour of unit.
        if (flow.execute(emitter, this) == SuspendState.COROUTINE_SUSPENDED) {
            outcome = SuspendState.COROUTINE_SUSPENDED
        }
        return outcome
    }
}
