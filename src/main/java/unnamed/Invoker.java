/*
 * Single-method hook that runs a cached fetch with a key, expiry value, fetchers, expiry check and
 * after-load step.
 */
package unnamed;

public interface Invoker {
    Object invoke(CacheKey invoker,
    String expiryValueUsedInCache,
    Fetcher cacheValueIfExceedSizeLimit,
    Fetcher loadNewDataFromServer,
    Function1 expiryTimeComparedWithCurrentTimeMillis,
    SuspendFunction2 afterLoadEvent,
    Continuation $completion);
}
