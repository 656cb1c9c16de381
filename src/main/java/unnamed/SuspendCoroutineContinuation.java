/*
 * Resumption frame for SuspendHost.await. Each resume records the result and calls await again
 * with this frame.
 */
package unnamed;

public final class SuspendCoroutineContinuation extends Continuation4 {
    public Object result;
    public int label;
    public final SuspendHost this$0;

    public SuspendCoroutineContinuation(SuspendHost f$0, Continuation4 continuation) {
        super(continuation);
        this.this$0 = f$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.await(null, null, null, null, this);
    }
}
