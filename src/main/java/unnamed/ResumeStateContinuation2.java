/*
 * Keeps the suspended state of DelegatingSource.resume, including a saved delegate. invokeSuspend
 * stores the incoming result and marks the label, then re-enters resume with this object.
 */
package unnamed;

// Continuation state for DelegatingSource.resume
public final class ResumeStateContinuation2 extends Continuation2 {
    public final DelegatingSource owner;
    /** State-machine label — the next resume point */
    public int label;
    public FileSourceBase delegateState;
    public boolean isFirstPass;
    public Object result;

    public ResumeStateContinuation2(DelegatingSource outerRef, Continuation2 completion) {
        super(completion);
        owner = outerRef;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit and keeps the lower bits; a label of 2 becomes Integer.MIN_VALUE | 2 =
        // -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
