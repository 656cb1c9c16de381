package unnamed;

/**
 * Suspended-call state for owner.fetch: result and label are kept here between resumptions.
 */
public final class ContinuationWrapper extends Continuation4 {
    public Object result;
    public int label;
    public final ResultSource owner;

    public ContinuationWrapper(ResultSource owner, Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks that this continuation is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetch with this continuation so it can pick up the stored result and label.
        // Any value other than COROUTINE_SUSPENDED is wrapped in Result2.
        Object object = this.owner.fetch(null, this);
        if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
            object = new Result2(object);
        }
        return object;
    }
}
