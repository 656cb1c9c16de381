/*
 * Pairs a key with a Listener, and only the key counts for identity. equals requires exactly this
 * class and an equal key, and hashCode is the key's hash, so the listener never affects equality
 * or hashing.
 */
package unnamed;

public final class KeyedValue {
    public final Object key;
    public final Listener listener;

    public KeyedValue(Object key, Listener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && KeyedValue.class == obj.getClass()) {
            KeyedValue other = (KeyedValue)obj;
            
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
