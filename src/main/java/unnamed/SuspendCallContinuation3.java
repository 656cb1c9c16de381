/*
 * Continuation frame for ExpiringCache.remove that keeps the tag, entry and result across
 * suspension. On resume it stores the result, sets the high bit of stateFlags and calls remove
 * again, with null and itself.
 */
package unnamed;

public final class SuspendCallContinuation3 extends ww1 {
    public Object result;
    public final ExpiringCache cache;
    public int stateFlags;
    public String tag;
    public CacheEntry entry;

    public SuspendCallContinuation3(ExpiringCache expiringCache, ww1 continuation) {
        super(continuation);
        this.cache = expiringCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        return this.cache.remove(null, this);
    }
}
