/*
 * An immutable key made of a ResourceKey and a flag: two instances are equal only when both the
 * key and the flag match, and the hash mixes both.
 */
package unnamed;

public final class CacheKey2 {

    public final ResourceKey key;
    public final boolean value;

    public CacheKey2(ResourceKey key, boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof CacheKey2) {
            CacheKey2 cacheKey2 = (CacheKey2) other;
            if ((cacheKey2.key).equals(key)) {
                return cacheKey2.value == value;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The key hash is XORed with 1000003 and multiplied by 1000003, then XORed with Boolean's
        // hash (1231 or 1237), so keys that differ only in the flag get different hashes.
        return (((key.hashCode() ^ 1000003) * 1000003) ^ Boolean.valueOf(value).hashCode());
    }
}
