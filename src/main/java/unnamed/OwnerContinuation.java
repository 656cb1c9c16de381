/*
 * Resume frame for TrimState.await. It stores the result, sets the top bit of label and calls
 * await again, passing itself.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation {
    public Object result;
    public final TrimState owner;
    public int label;

    public OwnerContinuation(TrimState owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.await(this);
    }
}
