/*
 * Singleton serializer that moves a Character through Decoder.f and Encoder.r. It reports a
 * primitive descriptor named "kotlin.Char".
 */
package unnamed;

public final class CharSerializer implements KSerializer {

    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Char", StateConstants.CHAR);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.f();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for a non-Character, and unboxing a null throws
        // NullPointerException.
        encoder.r(((Character) obj).charValue());
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
