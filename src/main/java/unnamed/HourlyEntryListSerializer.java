/*
 * Holds one shared serializer built by MessageUtils.mapSerializer. Keys use StringSerializer and
 * values use HourlyEntry's serializer wrapped in ProvidedValueWrapper; ListSerializerBase does the
 * rest.
 */
package unnamed;

public final class HourlyEntryListSerializer extends ListSerializerBase {
    public static final HourlyEntryListSerializer INSTANCE;

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        Serializer serializer = HourlyEntry.Companion.serializer();
        serializer.getClass();
        INSTANCE = new HourlyEntryListSerializer(MessageUtils.mapSerializer(stringSerializer, new ProvidedValueWrapper(serializer)));
    }

    public HourlyEntryListSerializer(Serializer serializer) {
        super(serializer);
    }
}
