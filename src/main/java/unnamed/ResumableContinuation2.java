/*
 * A continuation frame for AsyncOperation.run. When it resumes, it records the result, sets the
 * sign bit of label, and calls run again with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation2 extends Continuation2 {

    public final AsyncOperation owner;

    public Object result;
    public int label;

    public ResumableContinuation2(AsyncOperation owner, ContinuationCallback continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as being resumed, so run can reuse this frame
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.run(null, this);
    }
}
