/*
 * LRU cache of byte arrays keyed by EmptyStateHolder. Each entry's size is its array length, so
 * maxSize is a budget in bytes, and a null key or value throws.
 */
package unnamed;

import android.util.LruCache;

public final class ByteArrayCache extends LruCache {
    @Override
    public final int sizeOf(Object key, Object value) {
        EmptyStateHolder normalizedKey = (EmptyStateHolder) key;
        byte[] normalizedValue = (byte[]) value;
        normalizedKey.getClass();
        normalizedValue.getClass();
        return normalizedValue.length;
    }

    public ByteArrayCache(int maxSize) {
        super(maxSize);
    }
}
