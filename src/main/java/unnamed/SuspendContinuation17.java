/*
 * Continuation that stores a resumed result and re-enters the owner's execute with itself.
 */
package unnamed;

public final class SuspendContinuation17 extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendingSource owner;

    public SuspendContinuation17(SuspendingSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label while leaving its lower bits, and so the stored state number,
        // intact.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
