/*
 * What this thread does depends on the constructor used. The name-only form gives mode 0, which
 * takes entries from WeatherTimeFactory.awaitNext and calls onReset on each. The form with a
 * thread group gives mode 1.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.locks.ReentrantLock;

public final class ReferenceCleanerThread extends Thread {
    public final byte mode;

    public ReferenceCleanerThread(String str) {
        super(str);
        this.mode = (byte) 0;
    }

    public ReferenceCleanerThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = (byte) 1;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Handles entries until the head marker comes back, then stops.
                while (true) {
                    try {
                        while (true) {
                            // Only the wait for the next entry and the head check hold poolLock;
                            // onReset runs after unlock, so a slow reset does not block the pool.
                            // An interrupt is swallowed and the loop starts over.
                            ReentrantLock reentrantLock = PooledObject.poolLock;
                            reentrantLock.lock();
                            PooledObject next;
                            try {
                                next = WeatherTimeFactory.awaitNext();
                                if (next == PooledObject.head) {
                                    PooledObject.head = null;
                                    return;
                                }
                            } finally {
                                reentrantLock.unlock();
                            }
                            if (next != null) {
                                next.onReset();
                            }
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            default:
                // Low-priority thread that idles until interrupted.
                Process.setThreadPriority(19);
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException unused2) {
                    }
                }
                return;
        }
    }
}
