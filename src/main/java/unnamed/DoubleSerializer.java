/*
 * Singleton serializer that reads and writes a value as a double through Decoder and Encoder,
 * described by a primitive descriptor named kotlin.Double.
 */
package unnamed;

/**
 * Serializer for double values.
 */
public final class DoubleSerializer implements Serializer {

    public static final DoubleSerializer INSTANCE;
    public static final PrimitiveDescriptor DESCRIPTOR;

    static {
        INSTANCE = new DoubleSerializer();
        DESCRIPTOR = new PrimitiveDescriptor("kotlin.Double", StateConstants.INSTANCE_K);
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeDouble();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and widened with doubleValue; a value that is not a Number fails
        // the cast.
        encoder.encodeDouble(((Number)value).doubleValue());
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

}
