/*
 * Serializes UIntValue as an inline kotlin.UInt wrapping IntSerializer: serialize writes the raw
 * int field through encodeInline, and deserialize rebuilds the value from decodeInt, so all 32
 * bits come back unchanged.
 */
package unnamed;

public final class UIntSerializer implements Serializer {
    public static final UIntSerializer INSTANCE;
    public static final InlineSchemaDescriptor DESCRIPTOR;

    static {
        UIntSerializer instance = new UIntSerializer();
        INSTANCE = instance;
        DESCRIPTOR = WeatherTimeFactory.createDescriptor(IntSerializer.INSTANCE, "kotlin.UInt");
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return new UIntValue(decoder.decodeInline(DESCRIPTOR).decodeInt());
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        int i;
        // value must be a UIntValue; anything else fails the cast.
        UIntValue unboxed = (UIntValue) value;
        i = unboxed.data;
        encoder.encodeInline(DESCRIPTOR).encodeInt(i);
    }
}
