/*
 * Holds the saved locals and resume state for a suspended call to TieredCache.storeAll. On
 * resumption it records the result and marks state, then re-enters storeAll with null arguments
 * and itself as the continuation, wrapping any result that does not suspend in a ResultHolder.
 */
package unnamed;

public final class DelegateContinuation extends Continuation2 {
    public Object first;
    public Object second;
    public CacheKey context;
    public Fetcher sink;
    public Object result;
    public int state;
    public String label;
    public final TieredCache owner;

    public DelegateContinuation(TieredCache tieredCache, Continuation2 completion) {
        super(completion);
        this.owner = tieredCache;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Setting the sign bit flags this continuation as resumed, so storeAll can tell re-entry
        // apart from a first call.
        this.state |= Integer.MIN_VALUE;
        Object outcome = this.owner.storeAll(null, null, null, null, null, this);
        if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultHolder(outcome);
    }
}
