/*
 * Concrete TaggedBase that only forwards its byte to the superclass constructor.
 */
package unnamed;

public final class ByteTagged extends TaggedBase {
    public ByteTagged(byte b) {
        super(b);
    }
}
