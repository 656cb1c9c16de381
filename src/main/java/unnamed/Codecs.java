/*
 * Builds three shared codec instances once, at class load: two Codecs over BufferPools with
 * different byte arguments, and one DefaultCodec.
 */
package unnamed;

public abstract class Codecs {

    public static final Codec primaryCodec;
    public static final Codec secondaryCodec;
    public static final DefaultCodec emptyCodec;

    static {
        primaryCodec = new Codec(new BufferPool((byte) 14));
        secondaryCodec = new Codec(new BufferPool((byte) 15));
        emptyCodec = new DefaultCodec();
    }

}
