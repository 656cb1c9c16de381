/*
 * Suspension frame for TieredCache2.fetchFromTiers that keeps the call's scope, key, types,
 * mapper, fetcher, error and value across suspensions.
 */
package unnamed;

public final class FetchContinuation4 extends Continuation2 {
    public CacheKey scope;
    public String key;
    public TypeInfo keyType;
    public TypeInfo valueType;
    public Function1 mapper;
    public SuspendFunction2 fetcher;
    public Throwable error;
    public Object value;
    public Object result;
    public int label;
    public final TieredCache2 cache;

    public FetchContinuation4(TieredCache2 tieredCache2, Continuation2 continuation) {
        super(continuation);
        this.cache = tieredCache2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.cache.fetchFromTiers(null, null, null, null, null, null, this);
        // If fetchFromTiers suspends, the marker is passed up unchanged; any other outcome is
        // returned wrapped in a new Failure2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Failure2(outcome);
    }
}
