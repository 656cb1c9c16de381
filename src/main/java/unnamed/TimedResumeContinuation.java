/*
 * Keeps the timeout, collector and flow across a suspension of TimedOwner.resumeWithTimeout. On
 * resume it records the result, sets the label's sign bit and calls resumeWithTimeout again with
 * 0, null and itself.
 */
package unnamed;

public final class TimedResumeContinuation extends Continuation2 {
    public long timeout;
    public SearchQueryHolder collector;
    public FlowSource flow;
    public Object result;
    public int label;
    public final TimedOwner owner;

    public TimedResumeContinuation(TimedOwner timedOwner, Continuation2 continuation) {
        super(continuation);
        this.owner = timedOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeWithTimeout(0L, null, this);
    }
}
