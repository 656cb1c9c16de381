/*
 * Coroutine body that builds a LazyValue2 worker from the context and runs it on the task and the
 * task's handle, with a single suspension point. The resumed flag separates a first entry from a
 * resumption after the worker suspended. Mode 0 lets CancellationException through but drops other
 * exceptions, while mode 1 drops every Throwable, cancellation included.
 */
package unnamed

import android.content.Context

import java.util.concurrent.CancellationException

internal class ContextTaskSuspendLambda(
    private val `$context`: Context,
    private val `$task`: RadarSource,
    completion: Continuation<*>?,
    val mode: Byte,
) : SuspendLambda(2, completion), SuspendFunction2<CoroutineScope2, Continuation<Any>, Any?> {

    /**
     * The value argument is unused; each call yields a fresh instance with resumed false, keeping
     * the same context, task and mode.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (mode == 0.toByte()) {
            ContextTaskSuspendLambda(`$context`, `$task`, completion, 0)
        } else {
            ContextTaskSuspendLambda(`$context`, `$task`, completion, 1)
        }
    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Any>): Any? =
        (create(p1, p2) as ContextTaskSuspendLambda).invokeSuspend(Unit)

    private var resumed = false

    override fun invokeSuspend(result: Any?): Any? {
        if (mode == 0.toByte()) {
            // This is a resumption after the worker suspended: the outcome is only checked for
            // failure, and the lambda finishes with Unit.
            if (resumed) {
                try {
                    ResultKt.throwOnFailure(result)
                } catch (c: CancellationException) {
                    throw c
                } catch (c: Exception) {
                    // other failures are ignored
                }
                return Unit
            }

            // A failure passed into the first entry is thrown here, before the try, so it is not
            // swallowed.
            ResultKt.throwOnFailure(result)
            try {
                val worker = LazyValue2(`$context`)
                val handle = `$task`.handle()

                // Set before the call, so if execute suspends, the next invokeSuspend takes the
                // resumption branch above.
                resumed = true
                val outcome = worker.execute(`$task`, handle, this)
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return outcome
                }
            } catch (c: CancellationException) {
                throw c
            } catch (c: Exception) {
                // other failures are ignored
            }
            return Unit
        } else {
            if (resumed) {
                try {
                    ResultKt.throwOnFailure(result)
                } catch (t: Throwable) {
                    // every failure is ignored
                }
                return Unit
            }

            ResultKt.throwOnFailure(result)
            try {
                val worker = LazyValue2(`$context`)
                val handle = `$task`.handle()

                resumed = true
                val outcome = worker.execute(`$task`, handle, this)
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return outcome
                }
            } catch (t: Throwable) {
                // every failure is ignored
            }
            return Unit
        }
    }
}
