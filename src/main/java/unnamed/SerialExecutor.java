/*
 * Runs submitted tasks one at a time on a delegate executor. Each task is wrapped together with
 * this executor and queued. scheduleNext polls the next task into activeTask and hands it to the
 * delegate, and a new run starts only when no task is active. The mode byte is fixed by the
 * constructor used and decides which wrapper type and delegate type apply.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> tasks;
    public Runnable activeTask;
    public final Object lock;
    public final byte mode;

    public SerialExecutor(Executor executor) {
        this.mode = 1;
        // getClass serves as a null check, so a null executor throws NullPointerException before
        // any field is set.
        executor.getClass();
        this.delegate = executor;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Runnable pendingReportsRunnable = new PendingReportsRunnable(this, runnable, (byte) 4);
                synchronized (this.lock) {
                    this.tasks.add(pendingReportsRunnable);
                    // Only a task queued while nothing is active starts a run; later tasks wait in
                    // the queue until scheduleNext is called again.
                    if (this.activeTask == null) {
                        this.scheduleNext();
                    }
                }
                break;
            default:
                runnable.getClass();
                Runnable deferredRunnable = new DeferredRunnable(runnable, this, (byte) 17);
                synchronized (this.lock) {
                    // Queueing and the idle check share one lock, so two callers cannot both see
                    // an idle executor and start two runs.
                    this.tasks.offer(deferredRunnable);
                    if (this.activeTask == null) {
                        this.scheduleNext();
                    }
                }
                break;
            }
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    // poll returns null on an empty queue, which leaves activeTask null so the
                    // next execute starts a new run.
                    this.activeTask = this.tasks.poll();
                    Runnable runnable = this.activeTask;
                    if (runnable != null) {
                        DispatchExecutor dispatchExecutor = (DispatchExecutor) this.delegate;
                        dispatchExecutor.execute(runnable);
                    }
                }
                break;
            default:
                synchronized (this.lock) {
                    Runnable poll = this.tasks.poll();
                    this.activeTask = poll;
                    if (poll != null) {
                        Executor executor = this.delegate;
                        // The delegate is called while the lock is held; a delegate that runs
                        // tasks inline runs them under this lock, which is reentrant for the same
                        // thread.
                        executor.execute(activeTask);
                    }
                }
                break;
            }
    }

    public SerialExecutor(DispatchExecutor delegate) {
        // Mode 0 skips the null check, and its delegate is cast back to DispatchExecutor when
        // scheduling.
        this.mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque<>();
        this.delegate = delegate;
    }
}
