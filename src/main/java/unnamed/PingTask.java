/*
 * Pooled timeout hook for a frame stream: on reset it cancels the stream and, unless a degraded
 * ping is still unanswered, sends one on the stream's connection with a one-second pong deadline.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingTask extends PooledObject {
    public final FrameStream stream;

    public PingTask(FrameStream stream) {
        super();
        this.stream = stream;
    }

    @Override
    public final void onReset() {
        // The stream is cancelled first, whether or not a ping is sent afterwards.
        this.stream.closeLater(StreamErrorCode.CANCEL);
        MultiplexConnection connection = this.stream.connection;
        // Counters and deadline are read and updated under the connection's lock so concurrent
        // resets agree on whether a ping is outstanding.
        synchronized (connection) {
            long cur = connection.degradedPongsReceived;
            long total = connection.degradedPingsSent;
            // Example: 3 pings sent and 2 pongs received means one is unanswered, so no new ping
            // goes out; with 3 and 3 the sent count becomes 4.
            if (cur < total) {
                return;
            }
            connection.degradedPingsSent = total + 1L;
            // 1,000,000,000 ns puts the deadline one second from now.
            connection.degradedPongDeadlineNs = System.nanoTime() + 1000000000L;
        }
        TaskQueue taskQueue = connection.taskQueue;
        StringBuilder stringBuilder = new StringBuilder();
        // The ping is scheduled outside the lock, with zero delay, under a task name built from
        // the connection name plus " ping".
        TaskQueue.schedule(taskQueue, StringBuilders.appendPair(connection.connectionName, " ping", stringBuilder), 0L, new ActionRunner2(connection, (byte) 25), 6);
    }

    public final void throwIfTimedOut() throws SocketTimeoutException {
        // Throws only when tryRemoveFromPool reports true.
        if (tryRemoveFromPool()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
