/*
 * Suspension state for ExpiringCache.store: the fields keep store's locals across a suspension.
 * invokeSuspend records the result, sets the sign bit of labelBits and calls store again with null
 * and 0 arguments and this object.
 */
package unnamed;

public final class FetchContinuation2 extends Continuation2 {
    public String key;
    public CacheLock request;
    public Object value;
    public long timeout;
    public Object result;
    public int labelBits;
    public final ExpiringCache owner;

    public FetchContinuation2(ExpiringCache expiringCache, Continuation2 continuation) {
        super(continuation);
        this.owner = expiringCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.store(null, null, null, 0L, this);
    }
}
