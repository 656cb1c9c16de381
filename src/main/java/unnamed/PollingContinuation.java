/*
 * Holds resumption state for a suspended poll: invokeSuspend records the delivered result, sets
 * the sign bit of label and calls poll again with zero, null and this object.
 */
package unnamed;

public final class PollingContinuation extends ContinuationImpl {
    public long spilledTime;
    public Object result;
    public int label;
    public final Poller poller;

    public PollingContinuation(Poller poller, ContinuationImpl completion) {
        super(completion);
        this.poller = poller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.poller.poll(0L, null, this);
    }
}
