package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting start-up task once the experiments SDK has its subscription's answer. */
class SubscribeCallback(private val continuation: Continuation<Unit>) : ResultCallback3 {
    override fun onResult(experimentIds: List<String>) {
        continuation.resume(Unit)
    }
}
