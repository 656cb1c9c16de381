/*
 * Resume state for DynamicHolder.handle: it stores the result, sets label's top bit and calls
 * handle again. The suspension marker passes through unchanged; any other outcome is wrapped in a
 * Failure2.
 */
package unnamed;

public final class HandlerContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final DynamicHolder owner;

    public HandlerContinuation(DynamicHolder dynamicHolder, Continuation2 continuation) {
        super(continuation);
        this.owner = dynamicHolder;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.handle(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Failure2(outcome);
    }
}
