/*
 * Resume state for CallOwner.call: it stores the result, sets label's top bit and calls call again
 * with a null first argument and itself.
 */
package unnamed;

public final class OwnerContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final CallOwner owner;

    public OwnerContinuation2(CallOwner callOwner, Continuation continuation) {
        super(continuation);
        this.owner = callOwner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(null, this);
    }
}
