/*
 * Resumes TaskResultSource.fetch with itself after storing the result and setting the top bit of
 * labelBits. COROUTINE_SUSPENDED passes through, and any other value is wrapped in Failure2.
 */
package unnamed;

public final class ResultWrappingContinuation extends Continuation2 {
    public Object result;
    public int labelBits;

    public final TaskResultSource owner;

    public ResultWrappingContinuation(TaskResultSource owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        Object value = this.owner.fetch(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Failure2(value);
    }
}
