/*
 * Starts one collection bound to the lifecycle and forwards each value to an ActionDispatcher
 * built on target. Variant 0 collects owner.stateHolder, and variant 1 collects a
 * ChannelSourceFlow over owner.eventChannel. Both go through TypeUtils.launchCollect with
 * config.lifecycleScope() and LifecycleState.STARTED. The resumed flag makes the first
 * invokeSuspend start the collection and a later resume only rethrow a failure.
 */
package unnamed

class StateCollector2(
    val owner: ActionViewModel, val config: LifecycleHost, val target: LazyHolder, completion: Continuation3<*>?,
    val variant: Byte
) : SuspendLambdaBase(2, completion), SuspendFunction2<Any?, Any?, Any?> {
    override fun create(o: Any?, completion: Continuation3<*>): Continuation3<*> {
        return when (variant.toInt()) {
            0 -> StateCollector2(owner, config, target, completion, 0)
            else -> StateCollector2(owner, config, target, completion, 1)
        }
    }

    /**
     * Runs the body of a fresh copy and returns its result, which may be the suspension marker.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope2
        val continuation = p2 as Continuation3<*>
        return when (variant.toInt()) {

            0 -> (create(scope, continuation) as StateCollector2).invokeSuspend(UnitResult.INSTANCE)
            else -> (create(scope, continuation) as StateCollector2).invokeSuspend(UnitResult.INSTANCE)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result: Any? = UnitResult.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        Preconditions.throwOnFailure(o)
                    } else {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Preconditions.throwOnFailure(o)
                    val mo =
                        asSafeSerializer(TypeUtils.launchCollect(owner.stateHolder, config.lifecycleScope(), LifecycleState.STARTED))
                    val lv = ActionDispatcher(target, 12)
                    // resumed is set before collecting starts. When the suspended collection later
                    // resumes this object, it takes the first branch and does not start a second
                    // collection.
                    resumed = true
                    // Returning COROUTINE_SUSPENDED makes the caller suspend; any other return
                    // ends the body with Unit.
                    if (mo.execute(lv, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
            else -> {
                val wasResumed = resumed
                if (wasResumed) {
                    if (wasResumed) {
                        Preconditions.throwOnFailure(o)
                    } else {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    Preconditions.throwOnFailure(o)
                    val f = owner.eventChannel
                    val flow = TypeUtils.launchCollect(ChannelSourceFlow(f), config.lifecycleScope(), LifecycleState.STARTED)
                    val lv = ActionDispatcher(target, 13)
                    resumed = true
                    if (flow.collect(lv, this) == suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }

    /**
     * false until the body has started its collection once.
     */
    var resumed: Boolean = false
}
