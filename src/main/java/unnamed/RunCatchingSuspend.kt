package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Loads the request on its [CacheRequest.dispatcher] and maps the outcome to a [RequestResult]:
 * a [RequestException] becomes a [FailedResult] carrying its code, a cancellation becomes a
 * [CanceledResult], and any other throwable becomes an [ErrorResult].
 *
 * The result is then handed over on [CacheRequest.callbackExecutor], and the value produced there
 * is returned.
 */
internal suspend fun CacheRequest.runCatchingSuspend(): Any? {
    val result: RequestResult = try {
        withContext(dispatcher) { load() }
    } catch (exception: RequestException) {
        FailedResult(exception.code)
    } catch (cause: CancellationException) {
        CanceledResult(cause)
    } catch (throwable: Throwable) {
        LogSettings.level
        Logger.get()
        ErrorResult(false)
    }
    val delivered: Any? = suspendCancellableCoroutine { continuation ->
        callbackExecutor.post { continuation.resumeWith(runCatching { deliver(result) }) }
    }
    return delivered
}
