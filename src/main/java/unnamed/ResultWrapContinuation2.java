/*
 * A resumption frame for TieredCache.invoke. When resumed it stores the result and sets label's
 * sign bit, then calls invoke again with null arguments and itself.
 */
package unnamed;

public final class ResultWrapContinuation2 extends Continuation2 {

    public Object result;
    public int label;
    public final TieredCache owner;

    public ResultWrapContinuation2(TieredCache owner, uw1 continuation) {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.invoke(null, null, null, null, null, null, this);
        // The suspension marker is returned as is. Any completed outcome is wrapped in Failure2
        // before it is returned.
        if (outcome == wy1.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Failure2(outcome);
    }
}
