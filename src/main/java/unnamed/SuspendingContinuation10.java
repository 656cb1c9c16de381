/*
 * Continuation frame for SuspendingTask.run that keeps run's locals and resume label between
 * suspensions.
 */
package unnamed;

public final class SuspendingContinuation10
extends Continuation2 {
    public int label;
    public FlowEmitter flow;
    public int count;
    public Object result;
    public Object state;
    public int index;
    public final SuspendingTask owner;

    public SuspendingContinuation10(SuspendingTask owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label tells run that this is a resumption carrying result, not a
        // fresh call. run is then re-entered with null arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
