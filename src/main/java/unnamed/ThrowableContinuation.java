/*
 * Resumption frame with a Throwable slot. On resume it calls the static ClassTypes.awaitResult
 * again with null arguments and this frame.
 */
package unnamed;

public final class ThrowableContinuation extends Continuation4 {
    public Throwable L$0;
    public Object result;
    public int label;

    public ThrowableContinuation(Continuation uw) {
        super(uw);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClassTypes.awaitResult(null, null, null, this);
    }
}
