/*
 * Coroutine body that collects a LaunchViewModel stream through launchCollect with the owner's
 * lifecycle and STARTED, forwarding items to an ActionDispatcher over the StateHolder. Variant 0
 * runs uiState through asSafeSerializer and execute with code 2. Variant 1 wraps the runs channel
 * in ChannelSourceFlow and collects it with code 3. There is one suspension point, guarded by
 * resumed.
 */
package unnamed

internal class FlowStartSuspendLambda(
    private val `$launch`: LaunchViewModel,
    private val `$lifecycleOwner`: LifecycleHost,
    private val `$client`: StateHolder,
    completion: Continuation<*>?,
    private val variant: Byte,
) : SuspendLambda(2, completion), SuspendFunction2<CoroutineScope2, Continuation<Any>, Any?> {


    /**
     * Copies the three captured values and the variant; create's value argument plays no part.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (variant == 0.toByte())
            FlowStartSuspendLambda(
                `$launch`,
                `$lifecycleOwner`,
                `$client`,
                completion,
                0
            )
        else
            FlowStartSuspendLambda(
                `$launch`,
                `$lifecycleOwner`,
                `$client`,
                completion,
                1
            )

    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Any>): Any? =
        (create(p1, p2) as FlowStartSuspendLambda).invokeSuspend(Unit)

    private var resumed = false

    override fun invokeSuspend(result: Any?): Any? {
        val lifecycleState = LifecycleState.STARTED
        // This is a re-entry after the collection suspended: a failed result is thrown, otherwise
        // the lambda completes with Unit.
        if (resumed) {
            ResultKt.throwOnFailure(result)
            return Unit
        }

        ResultKt.throwOnFailure(result)
        val outcome: Any?
        if (variant == 0.toByte()) {
            val safeState =
                `$launch`.uiState
                    .launchCollect(
                        `$lifecycleOwner`.lifecycle,
                        lifecycleState
                    )
                    .asSafeSerializer()

            resumed = true
            outcome = safeState.execute(ActionDispatcher(`$client`, 2), this)
        } else {
            val runs = `$launch`.runs

            val flow =
                ChannelSourceFlow(runs).launchCollect(`$lifecycleOwner`.lifecycle, lifecycleState)
            resumed = true
            outcome = flow.collect(ActionDispatcher(`$client`, 3), this)

        }
        // A COROUTINE_SUSPENDED marker is passed up so the caller suspends too.
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }
}
