/*
 * Deferred stream cleanup for a connection, run through invoke. Kind 0, kind 2 and any other kind
 * except 1 send a reset with CANCEL for the stream and then remove it from the connection's stream
 * map; kind 1 only removes it. The connection's own monitor guards the map, and every path returns
 * UnitResult.INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class StreamCancelTask implements Producer {
    public final StreamConnection connection;
    public final int streamId;
    public final byte kind;

    /**
     * The object argument is not stored; only the connection, the stream id and the kind are kept.
     */
    public StreamCancelTask(StreamConnection connection, int streamId, Object obj, byte kind) {
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
    }

    /**
     * This constructor sets kind 2, the reset-and-remove path; the list and flag are not kept.
     */
    public StreamCancelTask(StreamConnection streamConnection, int streamId, List list, boolean flag) {
        this.kind = 2;
        this.connection = streamConnection;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        StreamConnection streamConnection = this.connection;
        int streamId = this.streamId;
        switch (kind) {
            case 0:
                // getClass on sendLock serves only as a null check; the lock itself is not taken
                // here.
                streamConnection.sendLock.getClass();
                try {
                    // rstStream may throw an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from the reset skips the removal below, leaving the stream in
                    // the map, and is then ignored.
                    streamConnection.writer.rstStream(streamId, StreamErrorCode.CANCEL);
                    synchronized (streamConnection) {
                        streamConnection.streams.remove(streamId);
                    }
                    return UnitResult.INSTANCE;
                } catch (IOException ignored) {
                    return UnitResult.INSTANCE;
                }
            case 1:
                streamConnection.sendLock.getClass();
                // Removes the stream without sending anything to the peer.
                synchronized (streamConnection) {
                    streamConnection.streams.remove(streamId);
                }
                return UnitResult.INSTANCE;
            default:
                streamConnection.sendLock.getClass();
                try {
                    // rstStream may throw an IOException it does not declare
                    if (false) {
                        throw (IOException) null;
                    }
                    streamConnection.writer.rstStream(streamId, StreamErrorCode.CANCEL);
                    synchronized (streamConnection) {
                        streamConnection.streams.remove(streamId);
                    }
                    return UnitResult.INSTANCE;
                } catch (IOException ignored) {
                    return UnitResult.INSTANCE;
                }
        }
    }
}
