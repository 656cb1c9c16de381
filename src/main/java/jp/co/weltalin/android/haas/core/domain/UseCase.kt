/*
 * Runs execute on the IO dispatcher and passes its result to an optional suspend callback in the
 * caller's scope.
 */
package jp.co.weltalin.android.haas.core.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class UseCase<in P, out R> {

    operator fun invoke(
        scope: CoroutineScope,
        params: P,
        callback: (suspend (R) -> Unit)? = null
    ): Job {
        val backgroundJob = scope.async(Dispatchers.IO) { execute(params) }
        // The returned Job ends after the callback; an exception from execute is rethrown by await
        // here.
        return scope.launch { callback?.invoke(backgroundJob.await()) }
    }

    abstract suspend fun execute(parameter: P): R

}
