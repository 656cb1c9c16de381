/*
 * Resumes owner.execute: it stores the incoming value, sets label's sign bit while keeping its low
 * bits, and calls execute again, passing itself.
 */
package unnamed;

public final class SuspendingContinuation6 extends Continuation4 {
    public Object result;
    public int label;

    public final LazyValue2 owner;

    public SuspendingContinuation6(LazyValue2 lazyParams, Continuation4 cont) {
        super(cont);
        this.owner = lazyParams;
    }

    @Override
    public Object invokeSuspend(Object param) {
        this.result = param;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
