/*
 * Pairs a Runnable with the long passed to TimedTask; run forwards to the task, and toString
 * appends it.
 */
package unnamed;

public final class DelayedRunnable extends TimedTask {
    public final Runnable task;

    public DelayedRunnable(Runnable runnable, long j) {
        super(j);
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
