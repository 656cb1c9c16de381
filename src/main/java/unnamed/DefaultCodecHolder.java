/*
 * Holds one shared lazily created codec, built from a selector function with tag 12.
 */
package unnamed;

public abstract class DefaultCodecHolder {
    public static final LazyCodec defaultCodec = new LazyCodec(new SelectorFunction((byte) 12));
}
