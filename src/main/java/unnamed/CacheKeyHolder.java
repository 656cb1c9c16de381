/*
 * Holds one FieldValueSetter built from KeyType.DEFAULT and that key type's own name.
 */
package unnamed;

public final class CacheKeyHolder {
   public final FieldValueSetter cacheKey = new FieldValueSetter(KeyType.DEFAULT, KeyType.DEFAULT.getName());
}
