/*
 * LruMap subclass that only forwards its maximum size to the superclass constructor.
 */
package unnamed;

public final class IntKeyedHolder extends LruMap {
    public IntKeyedHolder(int maxSize) {
        super(maxSize);
    }
}
