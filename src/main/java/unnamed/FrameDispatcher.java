/*
 * Queues runnables under one lock and, when no run is pending, posts frameRunnable to the Handler
 * and as a Choreographer frame callback. drainTasks empties the queue in order and runs each task
 * outside the lock. It clears dispatchScheduled only after seeing the queue empty while holding
 * the lock, so a later dispatch posts again.
 */
package unnamed;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher extends CoroutineDispatcher {

    public static final Codec CODEC = new Codec(new DefaultValueProvider2((byte) 11));

    public static final LocalDefaults LOCAL_DEFAULTS = new LocalDefaults((byte) 0);

    public final Choreographer choreographer;

    public final Handler handler;

    public final FrameRunnable frameRunnable;

    public final SuspendingDispatchElement dispatchElement;

    /**
     * Guards taskQueue, dispatchScheduled and frameScheduled.
     */
    public final Object lock;

    public final TaskQueue taskQueue = new TaskQueue();

    public ArrayList pendingCallbacks = new ArrayList();

    public ArrayList spareCallbacks = new ArrayList();

    /**
     * Set by dispatch when it posts frameRunnable and cleared by drainTasks once the queue is
     * empty, so a burst of dispatches posts only once.
     */
    public boolean dispatchScheduled;

    public boolean frameScheduled;

    public FrameDispatcher(Choreographer choreographer, Handler handler) {
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.frameRunnable = new FrameRunnable(this);
        this.dispatchElement = new SuspendingDispatchElement(choreographer, this);
    }

    public final void drainTasks() {
        Runnable runnable;
        boolean z;
        do {
            synchronized (this.lock) {
                TaskQueue queue = this.taskQueue;
                runnable = null;
                if (!queue.isEmpty()) {
                    runnable = (Runnable) queue.removeFirst();
                }
            }
            while (runnable != null) {
                // Runs without holding lock, so a task that calls dispatch does not block, and its
                // new task is picked up by this same loop.
                runnable.run();
                synchronized (this.lock) {
                    TaskQueue queue2 = this.taskQueue;
                    runnable = null;
                    if (!queue2.isEmpty()) {
                        runnable = (Runnable) queue2.removeFirst();
                    }
                }
            }
            synchronized (this.lock) {
                // Checked again under the lock, so a task queued after the last poll is not left
                // waiting without a post.
                if (this.taskQueue.isEmpty()) {
                    z = false;
                    this.dispatchScheduled = false;
                } else {
                    z = true;
                }
            }
        } while (z);
    }

    @Override
    public final void dispatch(CoroutineContext _context, Runnable _runnable) {
        synchronized (this.lock) {
            this.taskQueue.addLast(_runnable);
            if (!this.dispatchScheduled) {
                this.dispatchScheduled = true;
                this.handler.post(this.frameRunnable);
                if (!this.frameScheduled) {
                    this.frameScheduled = true;
                    this.choreographer.postFrameCallback(this.frameRunnable);
                }
            }
        }
    }
}
