/*
 * A continuation frame for CallOwner.run: it stores the resumed result, sets the top bit of label,
 * and calls run again with itself as the continuation.
 */
package unnamed;

public final class PagedContinuation extends ww1 {
    public final CallOwner owner;
    public int label;
    public Object result;

    public PagedContinuation(CallOwner owner, uw1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
