/*
 * Runs one step on a WarningViewModel as a two-argument suspend lambda: kind 0 awaits
 * warningChecker.runSuspendedCheck, and any other kind disables reloadEnabled for RELOAD_DELAY and
 * then enables it again. The started flag records that the call was made, so the resumed
 * invokeSuspend skips straight to what follows it.
 */
package unnamed

class ReloadCoroutine(
    val owner: WarningViewModel,
    completion: Continuation3<*>?,
    val kind: Byte,
) : SuspendLambdaBase(2, completion), SuspendFunction2<CoroutineScope2, Continuation3<Unit>, Any?> {
    var started = false

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<Unit> {
        return when (kind) {
            0.toByte() -> ReloadCoroutine(owner, completion, 0)
            else -> ReloadCoroutine(owner, completion, 1)
        }
    }

    override fun invoke(scope: CoroutineScope2, completion: Continuation3<Unit>): Any? {
        return when (kind) {
            0.toByte() -> (create(scope, completion) as ReloadCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion) as ReloadCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0.toByte() -> {
                throwOnFailure(result)
                if (!started) {
                    started = true
                    if (owner.warningChecker.runSuspendedCheck(this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                        return CoroutineSignal.COROUTINE_SUSPENDED
                    }
                }

            }
            else -> {
                val state = owner.reloadEnabled
                throwOnFailure(result)
                if (!started) {
                    // 一定時間 false にしてから true に戻す
                    state.updateState(null, false)
                    val delay = WarningViewModel.RELOAD_DELAY
                    started = true
                    if (delayFor(delay, this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                        return CoroutineSignal.COROUTINE_SUSPENDED
                    }
                }
                // Reached on the first pass when the delay did not suspend, or on resumption after
                // it.
                state.updateState(null, true)
            }
        }
        return Unit
    }
}
