/*
 * Resumption frame for SuspendDelegate.invokeDelegate: each resume stores the value, sets the sign
 * bit of label and calls invokeDelegate again with this object.
 */
package unnamed;

public final class ResultContinuation5 extends Continuation2 {
    public final SuspendDelegate field;
    public int label;
    public Object result;

    public ResultContinuation5(SuspendDelegate suspendDelegate, Continuation3 continuation3) {
        super(continuation3);
        this.field = suspendDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.field.invokeDelegate(null, this);
    }
}
