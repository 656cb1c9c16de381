/*
 * Continuation for KindedCollector.collect: on resume it stores the result, sets the sign bit of
 * label and re-enters collect with itself.
 */
package unnamed;

public final class SuspendPathContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final KindedCollector owner;

    public SuspendPathContinuation(KindedCollector kindedCollector, Continuation3 continuation) {
        super(continuation);
        this.owner = kindedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
