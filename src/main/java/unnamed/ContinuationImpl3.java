/*
 * Resume point for a suspending fetchWithAuth call on an AdRequestContext: it stores the resumed
 * result, flags the label and re-enters the call with itself as continuation.
 */
package unnamed;

public final class ContinuationImpl3 extends Continuation2 {
    public int label;
    public Object result;
    public final AdRequestContext owner;

    public ContinuationImpl3(AdRequestContext owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resuming, so fetchWithAuth continues
        // from its saved label instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.fetchWithAuth(null, null, this);
        // The suspension marker is passed straight up. Any completed value is wrapped in a
        // Failure2.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Failure2(value);
    }
}
