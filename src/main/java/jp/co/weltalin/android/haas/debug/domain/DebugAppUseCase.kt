/*
 * Runs a use case's execute on the IO dispatcher within the caller's scope and exposes its
 * progress through one LiveData.
 */
package jp.co.weltalin.android.haas.debug.domain

import androidx.lifecycle.MediatorLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal abstract class DebugAppUseCase<P, R> {
    /**
     * invoke posts only Loading; each execute must post its own Success or Error to result.
     */
    open fun invoke(scope: CoroutineScope, params: P) {
        result.postValue(DebugAppUseCaseResult.Loading())
        val backgroundJob = scope.async(Dispatchers.IO) {
            execute(params)
        }

        scope.launch {
            backgroundJob.await()
        }
    }

    val result = MediatorLiveData<DebugAppUseCaseResult<R>>()

    open fun observe(): MediatorLiveData<DebugAppUseCaseResult<R>> = result

    abstract suspend fun execute(parameter: P)
}
