/*
 * Serializes TimeOfDay values as strings under a primitive descriptor named
 * kotlinx.datetime.LocalTime. serialize writes the value's toString, and deserialize parses the
 * decoded string through TimeOfDayCompanion.
 */
package unnamed;

public final class LocalTimeSerializer implements Serializer {
    public static final LocalTimeSerializer INSTANCE;
    public static final PrimitiveSchemaDescriptor descriptor;

    static {
        INSTANCE = new LocalTimeSerializer();
        descriptor = DarkModeChecker.create("kotlinx.datetime.LocalTime", StateConstants.INSTANCE_P);
    }

    @Override
    public Object deserialize(final Decoder decoder) {
        return TimeOfDayCompanion.parse(TimeOfDay.Companion, decoder.decodeString());
    }

    @Override
    public SchemaDescriptor getDescriptor() {
        return LocalTimeSerializer.descriptor;
    }

    @Override
    public void serialize(final Encoder encoder, final Object o) {
        final TimeOfDay timeOfDay = (TimeOfDay)o;
        // A null value fails here, before anything is encoded.
        timeOfDay.getClass();
        encoder.encodeString(timeOfDay.toString());
    }
}
