/*
 * Holds the resume state for a suspended owner.execute call: invokeSuspend stores the resumed
 * value, sets the top bit of label, and calls execute again with null and itself.
 */
package unnamed;

public final class SecondSuspendContinuation extends Continuation4 {
    public Object result;
    public int label;
    public final CallOwner owner;

    public SecondSuspendContinuation(CallOwner callOwner, Continuation3 continuation3) {
        super(continuation3);
        this.owner = callOwner;
    }

    @Override // unnamed.Continuation4
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
