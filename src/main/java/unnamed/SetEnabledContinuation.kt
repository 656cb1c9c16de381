/*
 * A two-argument suspend lambda with two bodies chosen by variant. Variant 0 writes its boolean
 * under SettingsStore2.forceUpdateTopicIdKey through an EventEmitter. Variant 1 calls
 * ordinal(null, this) on a BundleBuilder and may suspend. create makes a fresh copy holding the
 * invoke argument as receiver, and invoke runs that copy.
 */
package unnamed

class SetEnabledContinuation : SuspendLambdaBase, Function2Lambda {
    var receiver: Any? = null
    val variant: Byte
    /**
     * Variant 0 keeps the value to write here; variant 1 reuses it as the mark that its suspending
     * call has already been started.
     */
    var flag: Boolean = false

    constructor(
        enabled: Boolean,
        completion: Continuation?
    ) : super(2, completion) {
        variant = 0
        flag = enabled
    }

    constructor(
        arity: Int,
        completion: Continuation?
    ) : super(arity, completion) {
        variant = 1
    }

    override fun create(value: Any?, completion: Continuation?): Continuation {
        when (variant.toInt()) {
            0 -> {
                val continuation = SetEnabledContinuation(flag, completion)
                continuation.receiver = value
                return continuation
            }
            else -> {
                // The copy for variant 1 is always built with arity 2, whatever arity this
                // instance was given.
                val continuation = SetEnabledContinuation(2, completion)
                continuation.receiver = value
                return continuation
            }
        }
    }

    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                (create(
                    value as EventEmitter?,
                    continuation as Continuation?
                ) as SetEnabledContinuation).invokeSuspend(Unit)
                // Variant 0 returns Unit whatever invokeSuspend returned.
                return Unit
            }
            else -> return (create(
                value as BundleBuilder?,
                continuation as Continuation?
            ) as SetEnabledContinuation).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = Unit
        when (variant.toInt()) {
            0 -> {
                // Stores the flag under the force-update key
                val emitter = receiver as EventEmitter
                resultHandler(result)
                emitter.emit(SettingsStore2.forceUpdateTopicIdKey, flag)
                return outcome
            }
            else -> {
                val bundleBuilder = receiver as BundleBuilder?
                val resumed = flag
                if (resumed) {
                    if (resumed) {
                        resultHandler(result)
                    } else {
                        illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    resultHandler(result)
                    receiver = null
                    // Marking the call as started before ordinal runs means a resumption after
                    // COROUTINE_SUSPENDED only passes the result on and returns Unit.
                    flag = true
                    val emitted = bundleBuilder!!.ordinal(null, this)
                    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                    if (emitted === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
