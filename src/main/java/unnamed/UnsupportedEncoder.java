/*
 * Fallback encoder that always throws MissingEncoderException naming the value's canonical class
 * name.
 */
package unnamed;

public final class UnsupportedEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        throw new MissingEncoderException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
