/*
 * Wraps a function that takes a continuation as a two-argument suspend lambda whose first argument
 * is a receiver. invoke goes through create to get a fresh instance holding the receiver, then
 * runs invokeSuspend, which passes that instance to f and returns whatever f returns. The two
 * public constructors differ only in parameter order, and that order selects variant 0 or 1.
 * create keeps the variant of the instance it is called on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class TransactionLambda private constructor(
    private val variant: Byte,
    private val f: (Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Continuation<Any?>) -> Any? {
    private var started = false
    private var receiver: Any? = null

    constructor(completion: Continuation<Any?>?, f: (Continuation<Any?>) -> Any?) : this(0, f, completion)

    /**
     * Putting f first selects variant 1, which adds the TransactionElement check.
     */
    constructor(f: (Continuation<Any?>) -> Any?, completion: Continuation<Any?>?) : this(1, f, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val lambda = when (variant.toInt()) {
            0 -> TransactionLambda(continuation, f)
            else -> TransactionLambda(f, continuation)
        }
        // For variant 1 the receiver must be a CoroutineScope, or the cast in invokeSuspend
        // throws.
        lambda.receiver = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as TransactionLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // This path runs on resumption after f suspended: it returns f's eventual value or
        // rethrows its failure.
        if (started) {
            return result.getOrThrow()
        }
        result.getOrThrow()
        // Variant 1 only runs inside a scope whose context carries a TransactionElement.
        if (variant.toInt() != 0 && (receiver as CoroutineScope).coroutineContext[TransactionElement] == null) {
            error("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        // Set before calling f, so a resume after suspension returns the value instead of running
        // f again.
        started = true
        return f(this)
    }
}
