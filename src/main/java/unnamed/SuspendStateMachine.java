/*
 * Continuation for ComposableLambdas.awaitIntResult that keeps label and receiver between
 * suspensions. On resumption it stores the result, sets the top bit of resultState and re-enters
 * with null arguments and itself.
 */
package unnamed;

public final class SuspendStateMachine extends Continuation2 {
    public Object result;
    public int resultState;
    public int label;
    public ConverterHolder2 receiver;

    public SuspendStateMachine(BaseContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return ComposableLambdas.awaitIntResult(null, null, this);
    }
}
