/*
 * Resumption object for task.run: invokeSuspend stores the resumed value, sets the sign bit of
 * label without touching the lower bits, and hands itself back to task.run.
 */
package unnamed;

public final class ContinuationStep extends Continuation4 {
    public boolean result;
    public Object value;
    public int label;
    public final SuspendingTask task;

    public ContinuationStep(SuspendingTask task, Continuation4 continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        label |= Integer.MIN_VALUE;
        return task.run(this);
    }
}
