/*
 * Serializer for UnsignedByte values that encodes and decodes them as an inline value over the
 * byte codec, under the descriptor name kotlin.UByte; serialize expects obj to be an UnsignedByte
 * and fails with ClassCastException otherwise.
 */
package unnamed;

public final class UByteSerializer implements KSerializer2 {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final InlineTypeDescriptor descriptor = WeatherTimeFactory.createInlineDescriptor(ByteCodec.INSTANCE, "kotlin.UByte");

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return new UnsignedByte(decoder.decodeInline(descriptor).decodeByte());
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        encoder.encodeInline(descriptor).encodeByte(((UnsignedByte) obj).value);
    }
}
