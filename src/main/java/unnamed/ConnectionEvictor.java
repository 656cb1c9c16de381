/*
 * Owns a connection pool built on the shared TaskRunner with the given keep-alive, and evicts
 * every pooled connection that has no active calls. Each idle connection is removed from the queue
 * and marked so no new exchanges start. Its socket is closed only after the connection's lock is
 * released. Once the pool is empty, the pool's cleanup queue is cancelled.
 */
package unnamed;

import java.net.Socket;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConnectionEvictor {
    public final ConnectionPoolImpl pool;

    public ConnectionEvictor(long keepAlive) {
        TaskRunner taskRunner = TaskRunner.INSTANCE;
        ConnectionPoolImpl connectionPool = new ConnectionPoolImpl(taskRunner, keepAlive);
        this.pool = connectionPool;
    }

    public final void evictIdleConnections() {
        ConnectionPoolImpl connectionPool = this.pool;
        Iterator it = ((ConcurrentLinkedQueue) connectionPool.connections).iterator();
        it.getClass();
        while (it.hasNext()) {
            PooledConnection connection = (PooledConnection) it.next();
            connection.getClass();
            Socket socket = null;
            // Only connections without active calls are removed.
            synchronized (connection) {
                // The check and the removal both run under the connection's monitor. The socket is
                // only captured here and closed outside the lock.
                if (connection.calls.isEmpty()) {
                    it.remove();
                    connection.noNewExchanges = true;
                    socket = connection.socket;
                }
            }
            if (socket != null) {
                SocketUtils.closeQuietly(socket);
            }
        }
        // Cleanup is cancelled only when nothing remains, so connections still busy keep their
        // scheduled cleanup.
        if (((ConcurrentLinkedQueue) connectionPool.connections).isEmpty()) {
            ((TaskQueue) connectionPool.cleanupQueue).cancelAll();
        }
    }
}
