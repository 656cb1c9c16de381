/*
 * Serializer for a single byte: deserialize reads one byte from the Decoder and boxes it, and
 * serialize narrows the given Number to a byte and writes it.
 */
package unnamed;

public final class ByteSerializer implements Serializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Byte", StateConstants.BYTE);

    @Override // unnamed.Serializer
    public final Object deserialize(Decoder decoder) {
        return Byte.valueOf(decoder.readByte());
    }

    @Override // unnamed.Serializer
    public final SchemaDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override // unnamed.Serializer
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted, and byteValue keeps only the low 8 bits, so an Integer 300 is
        // written as 44.
        encoder.writeByte(((Number) value).byteValue());
    }
}
