/*
 * Holds the state for a suspended call into DispatchFlow.execute: invokeSuspend stores the resumed
 * result, sets the top bit of coroutineState while keeping the lower bits, and passes itself back
 * into execute.
 */
package unnamed;

public final class SuspendCallState extends Continuation4 {
    public final DispatchFlow owner;
    public Object result;
    public int coroutineState;

    public SuspendCallState(DispatchFlow owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.coroutineState |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }

}
