/*
 * Adapts a task completion to one of four callback kinds, fixed by which constructor was used.
 * Kind 0 acts only on cancelled tasks, kind 1 on every completion, kind 2 only on failures that
 * are not cancellations, and kind 3 only on success. onComplete checks the callback under lock and
 * then posts a runnable to the executor outside the lock. cancel clears the callback under the
 * same lock, so a cancel that lands before the check stops the post.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskListener implements StopListener {
    // selects which kind of callback this listener wraps
    public final byte kind;
    /**
     * Guards every read and write of callback between onComplete and cancel.
     */
    public final Object lock;
    public final Executor executor;
    /**
     * Set by the constructor and set to null by cancel; null means nothing more is posted.
     */
    public Object callback;

    public TaskListener(final Executor executor, final Refreshable callback) {
        super();
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public TaskListener(final Executor executor, final TaskCompleteListener callback) {
        super();
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public TaskListener(final Executor executor, final ErrorCallback callback) {
        super();
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    public TaskListener(final Executor executor, final SuccessCallback callback) {
        super();
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task task) {
        switch (this.kind) {
            // Kind 0 ignores tasks that finished normally or failed; only cancellation leads to a
            // post.
            case 0: {
                if (task.isCanceled()) {
                    synchronized (this.lock) {
                        if (this.callback == null) {
                            return;
                        }
                    }
                    // The post happens after the lock is released, so a cancel that arrives after
                    // the null check does not withdraw this runnable.
                    this.executor.execute(new RefreshRunnable(this, (byte)26));
                }
                return;
            }
            case 1: {
                synchronized (this.lock) {
                    if (this.callback == null) {
                        return;
                    }
                }
                this.executor.execute(new TaskResultRunnable(this, task, (byte)19));
                return;
            }
            case 2: {
                // A cancelled task counts as unsuccessful, so it is excluded here explicitly to
                // keep cancellations away from the error callback.
                if (!task.isSuccessful() && !task.isCanceled()) {
                    synchronized (this.lock) {
                        if (this.callback == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskResultRunnable(this, task, (byte)20));
                }
                return;
            }
            default: {
                // Kind 3 and any other kind value post only for successful tasks.
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (this.callback == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskResultRunnable(this, task, (byte)21));
                }
                return;
            }
        }
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                synchronized (this.lock) {
                    this.callback = null;
                    return;
                }
            case 1:
                synchronized (this.lock) {
                    this.callback = null;
                    return;
                }
            case 2:
                synchronized (this.lock) {
                    this.callback = null;
                    return;
                }
            default:
                synchronized (this.lock) {
                    this.callback = null;
                    return;
                }
        }
    }
}
