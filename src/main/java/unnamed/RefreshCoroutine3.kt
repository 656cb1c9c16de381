/*
 * Runs one suspending call on a LoginViewModel as a two-argument suspend lambda: kind 0 awaits
 * sessionChecker.check, and any other kind awaits accountRepository.refresh. invoke creates a
 * fresh instance with the same owner and kind and starts it. If the call suspends, the
 * COROUTINE_SUSPENDED marker is returned, and the resumed invokeSuspend finds started set, skips
 * the call and returns Unit.
 */
package unnamed

class RefreshCoroutine3(
    val owner: LoginViewModel,
    completion: Continuation3<*>?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), SuspendFunction2<CoroutineScope2, Continuation3<Unit>, Any?> {
    /**
     * Set before the call so a resumption does not repeat it; a failed result is rethrown by
     * throwOnFailure first.
     */
    var started = false

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<Unit> {
        return when (kind) {
            0.toByte() -> RefreshCoroutine3(owner, completion, 0)
            else -> RefreshCoroutine3(owner, completion, 1)
        }
    }

    override fun invoke(scope: CoroutineScope2, completion: Continuation3<Unit>): Any? {
        return when (kind) {
            0.toByte() -> (create(scope, completion) as RefreshCoroutine3).invokeSuspend(Unit)
            else -> (create(scope, completion) as RefreshCoroutine3).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                throwOnFailure(result)
                if (!started) {
                    started = true
                    if (owner.sessionChecker.check(this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                        return CoroutineSignal.COROUTINE_SUSPENDED
                    }
                }

            }
            else -> {
                throwOnFailure(result)
                if (!started) {
                    started = true
                    if (owner.accountRepository.refresh(this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                        return CoroutineSignal.COROUTINE_SUSPENDED
                    }
                }
            }
        }
        return Unit
    }
}
