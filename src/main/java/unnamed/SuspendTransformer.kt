/*
 * Suspend helpers that each send values to an ActionCallback2 collector: they forward array
 * arguments to a block, emit message states, or emit an error event.
 */
package unnamed

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal object SuspendTransformer {

    suspend fun transformPayload(
        collector: ActionCallback2,
        params: Array<Any>,
        block: suspend (ActionCallback2, Any, Any, Any) -> Any
    ) {
        // params needs at least three elements; a shorter array throws, and elements past the
        // third are ignored.
        block(collector, params[0], params[1], params[2])
    }

    suspend fun transformMessage(
        collector: ActionCallback2,
        messageType: MessageType,
        owner: ErrorContext
    ) {
        // Every type except WEUGC is emitted as a single state with an empty text
        val flow = if (messageType != MessageType.WEUGC) {
            flowOf(MessageState(messageType, ""))
        } else {
            MessageTypeFlow(owner, messageType)
        }
        collector.emitAll(flow)
    }

    suspend fun transformError(
        collector: ActionCallback2,
        error: Throwable,
        owner: ErrorHandlerSource
    ) {
        error.message
        // The emitted event has error and eventType both null; only owner is filled, by calling
        // owner.factory.create(null).
        collector(
            ErrorEvent(
                owner = owner.factory.create(null),
                error = null,
                eventType = null,
            )
        )
    }
}
