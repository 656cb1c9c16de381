/*
 * Timeout object whose state, 0, 1 or 2, is read and changed only under one shared static lock:
 * recycle moves 0 to 1 and schedules it, and tryRemoveFromPool resets it to 0 and reports whether
 * it had reached 2.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledObject extends TimeoutBase {
    public static PooledObject head;
    public static final char KEEP_ALIVE_MS;
    public static final long KEEP_ALIVE_NANOS;
    public byte state;
    public int poolIndex = -1;
    public long lastUsedNanos;
    public static final ObjectPool pool;
    public static final ReentrantLock poolLock;
    public static final Condition poolAvailable;

    static {
        ObjectPool objectPool = new ObjectPool((byte) 2, false);
        objectPool.items = new PooledObject[8];
        pool = objectPool;
        poolLock = new ReentrantLock();
        poolAvailable = poolLock.newCondition();
        // 60000 still fits in a char, whose maximum is 65535; the nanosecond form is 60000 *
        // 1,000,000.
        KEEP_ALIVE_MS = (char) 60000;
        KEEP_ALIVE_NANOS = 60000000000L;
    }

    public void onReset() {
    }

    public final void recycle() {
        // With no timeout and no deadline nothing is scheduled and state stays 0.
        if (this.timeoutNanos != 0 || this.hasDeadline) {
            ReentrantLock reentrantLock = poolLock;
            reentrantLock.lock();
            try {
                if (this.state == 0) {
                    this.state = (byte) 1;
                    WeatherTimeFactory.schedule(this);
                    return;
                }
                // A second recycle without tryRemoveFromPool in between finds state 1 and throws.
                throw new IllegalStateException("Unbalanced enter/exit");
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    public final boolean tryRemoveFromPool() {
        ReentrantLock reentrantLock = poolLock;
        reentrantLock.lock();
        try {
            byte b = this.state;
            this.state = (byte) 0;
            if (b == 1) {
                // A still-scheduled object is taken out of the pool, and the call returns false,
                // as it does for state 0.
                pool.remove(this);
                return false;
            }
            if (b == 2) {
                return true;
            }
            return false;
        } finally {
            reentrantLock.unlock();
        }
    }
}
