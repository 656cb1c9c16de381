/*
 * Suspending key-based store: load a key through a fetcher on given dispatchers, remove a key, or
 * store a value with a fetcher and a long.
 */
package unnamed;

public interface SessionStore {
    Object load(String key, Fetcher fetcher, DispatcherSet dispatchers, Continuation2 continuation);

    Object remove(String key, Continuation2 continuation);

    Object store(String key, Object value, Fetcher fetcher, long j, Continuation2 continuation);
}
