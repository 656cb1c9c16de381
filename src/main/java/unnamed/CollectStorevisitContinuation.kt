/*
 * Fetches data for one location point and publishes it into the fetcher's state holders. Kind 0
 * asks the details client for alert info, and any other kind asks the preferences client for rain
 * band info. Both branches follow the same pattern: the first invokeSuspend call starts the fetch,
 * and a suspended fetch resumes here with an Outcome whose value is unwrapped. Any failure clears
 * the state to null.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CollectStorevisitContinuation(
    val fetcher: RadarPointFetcher,
    val point: LocationQuery,
    completion: Continuation3?,
    val kind: Byte
) : SuspendLambdaBase(2, completion), (CoroutineScope2, Continuation3?) -> Any? {

    // Set once the fetch has been issued; a later call is its resumption.
    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation3?): Continuation3 {
        // Kinds other than 0 are copied as 1, so only the two branches of invokeSuspend are
        // reachable.
        return when (kind.toInt()) {
            0 -> CollectStorevisitContinuation(fetcher, point, completion, 0)
            else -> CollectStorevisitContinuation(fetcher, point, completion, 1)
        }
    }

    override fun invoke(scope: CoroutineScope2, completion: Continuation3?): Any? {
        return (create(scope, completion) as CollectStorevisitContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return if (this.kind.toInt() == 0) {
            val alertState = fetcher.alertState
            val value: Any?
            if (started) {
                Results.throwOnFailure(result)
                // On resumption the result is an Outcome wrapper; its inner value may still carry
                // an exception, which is checked below.
                value = (result as Outcome).value
            } else {
                Results.throwOnFailure(result)
                started = true
                value = fetcher.detailsClient.fetchDetails(point, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            if (Outcome.exceptionOf(value) == null) {
                val info = value as SheetAlertInfo
                // A successful answer that is disabled clears the alert state, the same as a
                // failure does.
                if (info.enabled) {
                    alertState.update(null, info)
                } else {
                    alertState.setValue(null)
                }
            } else {
                alertState.setValue(null)
            }
            Unit
        } else {
            val rainBandState = fetcher.rainBandState
            val value: Any?
            if (started) {
                Results.throwOnFailure(result)
                value = (result as Outcome).value
            } else {
                Results.throwOnFailure(result)
                started = true
                value = fetcher.preferencesClient.fetchPreferences(point, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            if (Outcome.exceptionOf(value) == null) {
                val info = value as RainBandInfo
                // The state keeps only available info, but the callback gets every successful
                // answer. For example, an unavailable answer sets the state to null and still
                // calls onRainBand.
                rainBandState.setValue(if (info.available) info else null)
                fetcher.onRainBand.invoke(info)
            } else {
                rainBandState.setValue(null)
            }
            Unit
        }
    }
}
