/*
 * Stores and loads an arbitrary value under a KeyHolder2 key.
 */
package unnamed;

public interface KeyStorage {
   void store(KeyHolder2 key, Object value);

   Object load(KeyHolder2 key);
}
