/*
 * Runs submitted tasks one at a time on a delegate executor. execute queues each task wrapped in a
 * TaskRunnable, and it starts the queue only while no task is active.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor2 implements Executor {
    public final Executor executor;
    public final ArrayDeque tasks;
    public Runnable active;
    public final Object lock;

    static {
        DeepLinkRouter.createWorkName("SerialExecutorImpl");
    }

    public SerialExecutor2(final Executor executor) {
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Moves the next queued task into active and hands it to the delegate. If the delegate throws,
     * active is cleared before the rethrow, so a later execute can start the queue again.
     */
    public final void scheduleNext() {
        final Runnable next = (Runnable) this.tasks.poll();
        this.active = next;
        if (next != null) {
            try {
                this.executor.execute(next);
                return;
            } catch (Throwable e) {
                DeepLinkRouter.getInstance().getClass();
                this.active = null;
                throw e;
            }
        }
    }

    @Override
    public final void execute(Runnable r) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunnable((byte) 12, this, r, false));
            if (this.active == null) {
                this.scheduleNext();
            }
        }
    }
}
