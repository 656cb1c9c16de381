/*
 * Continuation frame for owner.process: resuming stores the value, sets the sign bit of
 * resultState and calls process(null, this) again.
 */
package unnamed;

public final class SuspendingRunner extends ContinuationImpl {
    public final SuspendingOwner owner;
    public Object result;
    public int resultState;

    public SuspendingRunner(SuspendingOwner suspendingOwner, Continuation completion) {
        super(completion);
        this.owner = suspendingOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
