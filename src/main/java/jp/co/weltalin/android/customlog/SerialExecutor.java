/*
 * Runs submitted tasks one at a time, in the order they were submitted, on a single pool thread.
 * execute wraps each command so that when it finishes, even by throwing, scheduleNext takes the
 * next queued task. A null active means the queue is idle, and only then does execute start it.
 */
package jp.co.weltalin.android.customlog;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SerialExecutor implements Executor {
    public static final SerialExecutor INSTANCE = new SerialExecutor();
    public Runnable active;
    public final LinkedList<Runnable> tasks = new LinkedList<>();
    public final ExecutorService threadPool = Executors.newFixedThreadPool(1);

    public final synchronized void scheduleNext() {
        this.active = (Runnable) this.tasks.poll();
        if (this.active != null) {
            this.threadPool.execute(this.active);
        }
    }

    public final synchronized void execute(final Runnable command) {
        this.tasks.offer(new Runnable() {
            public final void run() {
                try {
                    command.run();
                } finally {
                    // Calling this in finally keeps the queue moving after a task fails.
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        if (this.active == null) {
            scheduleNext();
        }
    }
}
