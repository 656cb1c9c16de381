/*
 * Continuation for SuspendTarget: it stores the resumed value in result and sets the sign bit of
 * label while keeping its lower bits. It then calls owner.execute with a null first argument and
 * itself.
 */
package unnamed;

public final class SuspendTargetContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendTarget owner;

    public SuspendTargetContinuation(SuspendTarget owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
