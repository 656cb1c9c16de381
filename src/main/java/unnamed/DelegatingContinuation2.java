/*
 * Serves as the continuation frame for owner.resume. On resumption it stores the delivered result
 * and calls resume again with itself as the continuation.
 */
package unnamed;

public final class DelegatingContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final ContinuationOwner owner;

    public DelegatingContinuation2(ContinuationOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set while the lower bits of label keep the stored state value.
        label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
