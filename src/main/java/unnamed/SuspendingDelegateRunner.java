/*
 * Continuation state for a suspending emit. On resume it stores the result, flags resultState, and
 * re-enters delegate.emit with itself.
 */
package unnamed;

public final class SuspendingDelegateRunner extends Continuation2 {
    public final EmitFilter delegate;
    public Object result;
    public int resultState;

    public SuspendingDelegateRunner(EmitFilter emitFilter, Continuation continuation) {
        super(continuation);
        this.delegate = emitFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered method that this is a resumption, not a fresh
        // call.
        this.resultState |= Integer.MIN_VALUE;
        return this.delegate.emit(null, this);
    }
}
