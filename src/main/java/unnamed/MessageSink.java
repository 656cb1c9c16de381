/*
 * Consumes ByteReader events and dispatches envelopes to a receiver within a context.
 */
package unnamed;

public interface MessageSink {
    void handleEvent(ByteReader byteReader);

    void dispatch(MessageEnvelope messageEnvelope, MessageReceiver messageReceiver, DispatchContext dispatchContext);
}
