/*
 * Coroutine body that collects one SharedStateViewModel2 stream, passed through launchCollect with
 * the host lifecycle and STARTED, and sends each item to an ActionDispatcher over the shared
 * StateHolder. Variant 0 takes uiState, wraps it with asSafeSerializer and runs it through execute
 * with dispatcher code 14. Variant 1 wraps the events channel in ChannelSourceFlow and collects it
 * with code 15.
 */
package unnamed

internal class FlowCollectSuspendLambda(
    private val `$currentViewModel`: SharedStateViewModel2,
    private val `$sharedMomentLifecycle`: LifecycleHost,
    private val `$todayUiDispatcher`: StateHolder,
    completion: Continuation<*>?,
    private val variant: Byte,
) : SuspendLambda(2, completion), SuspendFunction2<CoroutineScope2, Continuation<Any>, Any?> {

    /**
     * Only the completion changes between copies; the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (variant == 0.toByte())
            FlowCollectSuspendLambda(
                `$currentViewModel`,
                `$sharedMomentLifecycle`,
                `$todayUiDispatcher`,
                completion,
                0
            )
        else
            FlowCollectSuspendLambda(
                `$currentViewModel`,
                `$sharedMomentLifecycle`,
                `$todayUiDispatcher`,
                completion,
                1
            )

    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Any>): Any? =
        (create(p1, p2) as FlowCollectSuspendLambda).invokeSuspend(
            Unit
        )

    private var resumed = false

    override fun invokeSuspend(result: Any?): Any? {
        val lifecycleState = LifecycleState.STARTED
        // A second entry means the collection suspended and has now resumed; only failure is
        // checked.
        if (resumed) {
            ResultKt.throwOnFailure(result)
            return Unit
        }

        ResultKt.throwOnFailure(result)
        val outcome: Any?
        if (variant == 0.toByte()) {
            val safeState =
                `$currentViewModel`.uiState
                    .launchCollect(`$sharedMomentLifecycle`.lifecycle, lifecycleState)
                    .asSafeSerializer()

            // Marking resumed before the collecting call makes a later resumption skip straight to
            // the finish.
            resumed = true
            outcome = safeState.execute(
                ActionDispatcher(`$todayUiDispatcher`, 14),
                this
            )
        } else {
            val f = `$currentViewModel`.events
            val onState =
                ChannelSourceFlow(f)
                    .launchCollect(`$sharedMomentLifecycle`.lifecycle, lifecycleState)

            resumed = true
            outcome = onState.collect(ActionDispatcher(`$todayUiDispatcher`, 15), this)
        }
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome
        }
        return Unit
    }
}
