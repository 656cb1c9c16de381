/*
 * Keeps entries in a LinkedHashMap in access order, so the first entry is the least recently used.
 * Their total size is tracked in cachedSize, where -1 means the total must be recomputed.
 * trimToSize evicts from the least recently used end until the total fits, and reports each
 * removal to the pool held by the callback.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SizeBoundedCache {
    public final CachedToken callback;
    /**
     * The value -1 marks the total as stale; size then recomputes it from every entry.
     */
    public long cachedSize;
    public final LinkedHashMap map;
    public long maxSize;

    public SizeBoundedCache(CachedToken callback, long maxSize) {
        this.callback = callback;
        this.map = new LinkedHashMap<>(0, 0.75f, true);
        this.maxSize = maxSize;
        // maxSize must be positive, or construction throws.
        if (maxSize <= 0) {
            ThrowHelper.illegalArgument("maxSize <= 0");
            throw null;
        }
    }

    public final void entryEvicted(Object key, Object value, CacheEntry newValue) {
        CacheKey cacheKey = (CacheKey) key;
        CacheEntry entry = (CacheEntry) value;
        ((ObjectPool) this.callback.token).onEntryRemoved(cacheKey, entry.data, entry.extra, entry.size);
    }

    public final long size() {
        long cachedSize = this.cachedSize;
        if (cachedSize == -1) {
            long total = 0;
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                total += safeSizeOf(entry.getKey(), entry.getValue());
            }
            this.cachedSize = total;
            return total;
        }
        return cachedSize;
    }

    /**
     * Returns the entry's stored size, and a negative size raises IllegalStateException. Any
     * failure marks the total stale before rethrowing.
     */
    public final long safeSizeOf(Object key, Object item) {
        try {
            CacheKey cacheKey = (CacheKey) key;
            long jSize = ((CacheEntry) item).size;
            if (jSize >= 0) {
                return jSize;
            }
            String str = "sizeOf(" + key + ", " + item + ") returned a negative value: " + jSize;
            throw new IllegalStateException(str.toString());
        } catch (Exception e) {
            this.cachedSize = -1;
            throw e;
        }
    }

    public final void trimToSize(long targetSize) {
        while (size() > targetSize) {
            LinkedHashMap linkedHashMap = this.map;
            if (!linkedHashMap.isEmpty()) {
                // The first entry in access order is the least recently used one.
                Map.Entry entry = (Map.Entry) CollectionUtils2.first((Iterable) linkedHashMap.entrySet());
                Object key = entry.getKey();
                Object value = entry.getValue();
                linkedHashMap.remove(key);
                // Keeps the running total in step by subtracting the evicted entry's size.
                this.cachedSize = size() - safeSizeOf(key, value);
                entryEvicted(key, value, null);
            } else if (size() != 0) {
                ThrowHelper.illegalState("sizeOf() is returning inconsistent values");
                return;
            } else {
                return;
            }
        }
    }
}
