/*
 * Serializes a date-time value as a single string under a primitive descriptor. Encoding writes
 * the value's toString text, and decoding parses text with the default format.
 */
package unnamed;

public final class LocalDateTimeSerializer implements Serializer {
    public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();
    public static final PrimitiveDescriptor descriptor = DarkModeChecker.primitiveDescriptor("kotlinx.datetime.LocalDateTime", StateConstants.INSTANCE_P);

    @Override
    public final Object deserialize(Decoder decoder) {
        String rawText = decoder.decodeString();
        return LocalDateTimeCompanion.parse(rawText, DateTimeFormats.DEFAULT);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return LocalDateTimeSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The round trip holds only while toString output stays parseable by
        // DateTimeFormats.DEFAULT.
        encoder.encodeString(value.toString());
    }
}
