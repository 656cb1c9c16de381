/*
 * Holds saved locals and results for a suspended MutableStateFlowImpl.execute call. Resuming
 * stores the result, sets the sign bit of label and calls execute again with null and this object.
 */
package unnamed;

public final class SuspendContinuation11 extends Continuation2 {
    public ActionCallback2 scope;
    public OwnerLock stateFlow;
    public ImageLoaderScope dispatcher;
    public Object firstResult;
    public Object secondResult;
    public Object result;
    public int label;
    public final MutableStateFlowImpl owner;

    public SuspendContinuation11(MutableStateFlowImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // What execute returns is ignored; the caller always receives COROUTINE_SUSPENDED.
        owner.execute((Object) null, (SuspendContinuation11) this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
