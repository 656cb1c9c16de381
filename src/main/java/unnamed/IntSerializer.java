/*
 * Serializer for Int values: serialize unboxes any Number to an int and writes it, deserialize
 * reads an int and boxes it, and the descriptor names the primitive "kotlin.Int".
 */
package unnamed;

public final class IntSerializer implements KSerializer2 {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Int", StateConstants.INT_KIND);

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // Other Number types are narrowed by intValue, so a Long of 4294967301 is written as 5.
        encoder.writeInt(((Number) value).intValue());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return Integer.valueOf(decoder.readInt());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
