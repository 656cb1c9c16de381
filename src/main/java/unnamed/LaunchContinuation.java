package unnamed;

public final class LaunchContinuation extends Continuation2 {
    public Object result;
    public int label;

    /**
     * Holds the state of a suspended launch call.
     */
    public LaunchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Alignment.launch(null, this);
        // Always reports suspension, whatever launch did.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
