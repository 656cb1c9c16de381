/*
 * Keeps the suspended state of SyncController.syncState between resumptions. invokeSuspend stores
 * the incoming result and marks the label, then re-enters syncState with this object.
 */
package unnamed;

// Continuation state for SyncController.syncState
public final class ResumeStateContinuation extends Continuation2 {
    public final SyncController owner;
    /** State-machine label — the next resume point */
    public int label;
    public boolean isFirstPass;
    public Object result;

    public ResumeStateContinuation(SyncController outerRef, Continuation2 completion) {
        super(completion);
        owner = outerRef;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit and keeps the lower bits; a label of 1 becomes Integer.MIN_VALUE | 1 =
        // -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.syncState(null, this);
    }
}
