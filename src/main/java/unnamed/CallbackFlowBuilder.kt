/*
 * Builds a channel-backed flow from a producer block, then checks that the block closed the
 * producer channel before returning. If the channel is still open for sending, it throws
 * IllegalStateException. create rebuilds the builder from the same block with a new context,
 * capacity and overflow policy, so the copy keeps the same check.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

class CallbackFlowBuilder<T>(
    @JvmField val scope: suspend ProducerScope<T>.() -> Unit,
    coroutineContext: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlowBuilder<T>(scope, coroutineContext, capacity, onBufferOverflow) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> {
        return CallbackFlowBuilder(scope, context, capacity, onBufferOverflow)
    }

    override suspend fun collectTo(providerCancellationHandle: ProducerScope<T>) {
        super.collectTo(providerCancellationHandle)
        // A block that returns while the channel is still open for sending reaches the throw below
        // instead of ending normally.
        if (providerCancellationHandle.isClosedForSend) return
        throw IllegalStateException(
            """
        |'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.
        |Otherwise, a callback/listener may leak in case of external cancellation.
        |See callbackFlow API documentation for the details.
        """.trimMargin(),
        )
    }
}
