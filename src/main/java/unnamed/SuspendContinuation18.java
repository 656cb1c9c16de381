/*
 * Continuation for KindedCollector.collect: on resume it records the result, sets label's sign bit
 * and calls collect again with null and itself.
 */
package unnamed;

public final class SuspendContinuation18 extends Continuation2 {
    public Object result;
    public int label;
    public final KindedCollector owner;

    public SuspendContinuation18(KindedCollector perpetualCollector, Continuation continuation) {
        super(continuation);
        this.owner = perpetualCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
