/*
 * Continuation frame for KindedCollector.collect. When resumed, it stores the incoming result,
 * sets the top bit of label and calls collect again with itself as the continuation.
 */
package unnamed;

public final class DispatchSuspendWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final KindedCollector owner;

    public DispatchSuspendWrapper(KindedCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
