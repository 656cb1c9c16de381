/*
 * Continuation used when resuming the owner's suspending execute method.
 */
package unnamed;

public final class SuspendResultContinuation3 extends Continuation2 {

    public final SuspendTarget owner;
    public Object result;
    public int label;

    public SuspendResultContinuation3(SuspendTarget owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping the lower bits, then re-enters owner.execute
        // with this continuation and a null first argument, after result has been stored.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
