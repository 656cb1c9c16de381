/*
 * Hand-built suspend lambda whose kind picks what it fetches from the owner's areaBboxApi: kind 0
 * fetches the earthquake forecast area bbox and any other kind fetches the tsunami area bbox.
 * Invoke makes a fresh instance through create and runs invokeSuspend with Unit. The started flag
 * divides the first run, which starts the fetch, from a later resume, which checks the delivered
 * result and returns it.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ProcessSuspendLambda(
    private val owner: AreaBboxHolder,
    completion: Continuation<*>?,
    private val kind: Byte,
) : SuspendLambdaBase(1,completion),
    Function1<Any?,Any?> {
    /**
     * Kind 0 stays 0 and any other value becomes 1, which selects the same else branch as before.
     */
    override fun create(completion: Continuation<*>?): Continuation<*>? = when (kind) {
        (0).toByte() -> ProcessSuspendLambda(owner, completion,0)
        else -> ProcessSuspendLambda(owner, completion,1)
    }
    override fun invoke(completion: Any?): Any? = when (kind) {
        (0).toByte() ->  (create(completion as Continuation<*>) as ProcessSuspendLambda).invokeSuspend(
            Unit
        )
        else ->  (create(completion as Continuation<*>) as ProcessSuspendLambda).invokeSuspend(
            Unit
        )
    }

    private var started = false

    /**
     * If the fetch suspends, COROUTINE_SUSPENDED goes back to the caller. The later resume arrives
     * here with started true, so throwOnFailure rethrows a failed result or the fetched value is
     * returned.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = result
        when (kind) {
            (0).toByte() -> {
                val wasStarted: Boolean = started
                if (wasStarted) {
                    if (wasStarted) {
                        throwOnFailure(outcome)
                    } else {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    throwOnFailure(outcome)
                    val api = owner.areaBboxApi
                    // Started is set before the call so that a resume after suspension takes the
                    // resume branch instead of fetching again.
                    started = true
                    outcome = api.fetchEarthquakeForecastAreaBbox(this)
                    if (outcome == COROUTINE_SUSPENDED)
                        outcome = COROUTINE_SUSPENDED
                }
                return outcome
            }
            else -> {
                // Same flow as kind 0, but the first run fetches the tsunami area bbox.
                val wasStarted: Boolean = started
                if (wasStarted) {
                    if (wasStarted) {
                        throwOnFailure(outcome)
                    } else {
                        ThrowHelper.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    throwOnFailure(outcome)
                    val api = owner.areaBboxApi
                    started = true
                    outcome = api.fetchTsunamiAreaBbox(this)
                    if (outcome == COROUTINE_SUSPENDED)
                        outcome = COROUTINE_SUSPENDED
                }
                return outcome
            }
        }
    }

}
