/*
 * Resume object for Store2.fetchSettings. Each resume stores the result, sets the sign bit of
 * state and calls fetchSettings again with itself.
 */
package unnamed;

public final class SuspendContinuation22 extends Continuation2 {
    public Object result;
    public final Store2 source;
    public int state;

    public SuspendContinuation22(Store2 source, Continuation2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in MIN_VALUE sets only the top bit and keeps the lower bits of state.
        this.state |= Integer.MIN_VALUE;
        return source.fetchSettings(this);
    }
}
