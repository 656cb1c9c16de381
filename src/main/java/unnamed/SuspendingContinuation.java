/*
 * Continuation frame for owner.execute: resuming stores the value, sets the sign bit of
 * resultState and calls execute(false, this) again. flag, key, callback and timestamp are not
 * touched here.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public boolean flag;
    public String key;
    public Response2 callback;
    public long timestamp;
    public final TrimState owner;
    public Object result;
    public int resultState;

    public SuspendingContinuation(TrimState trimState, ContinuationImpl completion) {
        super(completion);
        this.owner = trimState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(false, this);
    }
}
