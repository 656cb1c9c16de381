/*
 * Continuation state for a suspending collect. On resume it stores the result, flags resultState,
 * and re-enters delegate.collect with itself.
 */
package unnamed;

public final class SuspendingInvoker extends Continuation2 {
    public final KindedCollector delegate;
    public Object result;
    public int resultState;

    public SuspendingInvoker(KindedCollector funcKey, Continuation continuation) {
        super(continuation);
        this.delegate = funcKey;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered method that this is a resumption, not a fresh
        // call.
        this.resultState |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
