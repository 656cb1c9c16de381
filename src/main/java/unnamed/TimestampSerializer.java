/*
 * Serializes a Timestamp as its millis long under a primitive descriptor named "ts" of LONG kind;
 * decoding wraps the long back into a Timestamp.
 */
package unnamed;

public final class TimestampSerializer implements Serializer {

    public static final PrimitiveDescriptor DESCRIPTOR;

    @Override
    public final Object deserialize(Decoder decoder) {
        // Reads one long and treats it as millis.
        return new Timestamp(decoder.decodeLong());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Timestamp timestamp = (Timestamp) obj;
        encoder.encodeLong(timestamp.millis);
    }

    static {
        PrimitiveDescriptor descriptor = ActivityFinder.createPrimitiveDescriptor("ts", StateConstants.LONG);
        DESCRIPTOR = descriptor;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
