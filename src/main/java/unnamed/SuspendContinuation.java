package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public int label;
    public Object result;
    public ResultLoader state;
    public final ResultLoader suspendFunction;

    public SuspendContinuation(ResultLoader loader, Continuation2 completion) {
        super(completion);
        suspendFunction = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks a resume, so load continues from the saved label instead of
        // starting over.
        label |= Integer.MIN_VALUE;
        result = suspendFunction.load(this);
        // A suspended result is returned unchanged for the caller to wait on.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED)
            return result;
        return new Failure2(result);
    }

}
