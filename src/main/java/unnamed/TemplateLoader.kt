/*
 * Runs one of two suspendable reads of a preference data store, chosen by kind. Kind 0 collects
 * every emitted value into the holder's latest reference and returns Unit only when collection
 * ends; kind 1 returns the first emitted value. started tells the first call from a resumption,
 * which only rethrows a failure.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class TemplateLoader(@JvmField val holder: PreferenceStore, completion: Resumable, @JvmField val kind: Byte) : SuspendBody(2, completion), Fn2 {
    @JvmField
    var started: Boolean = false

    /**
     * The scope argument is ignored; each call gets a fresh loader with the same holder and kind.
     */
    override fun create(obj: Any?, completion: Resumable): Resumable =
        when (kind.toInt()) {
            0 -> TemplateLoader(holder, completion, 0)
            else -> TemplateLoader(holder, completion, 1)
        }
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope?
        val completion = p2 as Resumable
        return (create(scope, completion) as TemplateLoader).invokeSuspend(UnitValue.INSTANCE)
    }
    
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                when (started) {
                    false -> {
                        ResultChecks.throwOnFailure(result)
                        val dataStore = holder.dataStore
                        val preferences = dataStore.data
                        val latestValue = holder.latest
                        val atomicRef = latestValue as AtomicReference<Any?>
                        // Keeps the latest emitted value in the holder's reference
                        val dataLoader = LatestValueCollector(atomicRef)
                        // Set before collecting so a resumption goes straight to the failure
                        // check.
                        started = true
                        val collectResult = preferences.collect(dataLoader, this)
                        if (collectResult == SuspendState.COROUTINE_SUSPENDED) {
                            return collectResult
                        }
                    }
                    true -> {
                        ResultChecks.throwOnFailure(result)
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                ResultChecks.throwOnFailure(result)
                val preferences = holder.dataStore.data
                started = true
                // Returns the first value, or the suspension marker if reading it suspends.
                return SharedOps.first(preferences, this)
            }
        }
    }
}
