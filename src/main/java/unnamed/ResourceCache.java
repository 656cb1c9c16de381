/*
 * Holds one CacheEntries object created with each instance.
 */
package unnamed;

public final class ResourceCache {
    public final CacheEntries cache = new CacheEntries();
}
