/*
 * Wraps a flow of results with its creation time, and awaitResult waits up to ten seconds for the
 * first emission.
 */
package jp.co.weltalin.android.weather.data.cache.impl

import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

class ExecutionCacheEntry<T>(flow: Flow<Result<T>>) {

    val flow: Flow<Result<T>> = flow

    val createdAt: Long = System.currentTimeMillis()

    suspend fun awaitResult(): Result<T> {
        val result = withTimeoutOrNull(10000L) {
            this@ExecutionCacheEntry.flow.firstOrNull()
        }
        // An empty flow and a timeout both end up as a TimeoutException failure.
        return result ?: Result.failure(TimeoutException())
    }
}
