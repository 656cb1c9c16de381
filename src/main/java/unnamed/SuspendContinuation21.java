/*
 * A continuation frame for DurationFormatter.format. invokeSuspend stores the resumed value, sets
 * the sign bit of label and re-enters format with this frame.
 */
package unnamed;

public final class SuspendContinuation21 extends Continuation2 {
    public Object result;
    public int label;

    public SuspendContinuation21(Continuation3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DurationFormatter.format(null, null, this);
    }
}
