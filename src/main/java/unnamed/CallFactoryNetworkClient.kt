/*
 * Runs an OkHttp call as a suspending function: the request is converted, enqueued through the
 * Firebase Performance wrapper, and the coroutine waits until ResponseCallback, which holds the
 * continuation, resumes it. Equality and hashing depend only on the wrapped call factory.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

internal class CallFactoryNetworkClient(private val callFactory: Call.Factory) {

    internal suspend fun <T> executeSuspend(request: RequestData, block: suspend (ResponseData) -> T): T {
        val call = callFactory.newCall(request.toOkHttpRequest())
        return suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            FirebasePerfOkHttpClient.enqueue(call, ResponseCallback(continuation))
        }.use { response -> block(response.toResponseData()) }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CallFactoryNetworkClient) return false

        return callFactory == other.callFactory
    }

    override fun hashCode(): Int = callFactory.hashCode()

    override fun toString(): String = "CallFactoryNetworkClient(callFactory=$callFactory)"
}
