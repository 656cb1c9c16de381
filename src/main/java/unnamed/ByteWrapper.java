/*
 * Holds one immutable byte value, set once at construction.
 */
package unnamed;

public final class ByteWrapper{
    public final byte value;

    public ByteWrapper(byte value) {
        super();
        this.value = value;
    }
}
