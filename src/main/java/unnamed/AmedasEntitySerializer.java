/*
 * Converts an eight-field weather reading between its object form and a structured encoder or
 * decoder, using one schema descriptor that the static block builds once. The order in which the
 * descriptor lists the fields is the element index used by deserialize, serialize and
 * childSerializers, so all three must stay in step with it. Decoding collects each field into a
 * local and records which fields arrived in a bit mask that is handed to the AmedasEntity
 * constructor. Encoding omits a field that still holds its default unless the encoder asks for
 * defaults, and decoding then restores that same default.
 */
package unnamed;

public final class AmedasEntitySerializer implements PluginSerializer {
    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor.
     */
    public static final AmedasEntitySerializer INSTANCE = new AmedasEntitySerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // The capacity of 8 matches the eight add calls. Every field is added with the true flag,
        // which fits serialize, where each field may be left out.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.feature.widget.impl.live.entity.AmedasEntity", INSTANCE, 8);
        generatedDescriptor.add("time", true);
        generatedDescriptor.add("pressure", true);
        generatedDescriptor.add("temperature", true);
        generatedDescriptor.add("humidity", true);
        generatedDescriptor.add("precipitation", true);
        generatedDescriptor.add("windSpeed", true);
        generatedDescriptor.add("windDirection", true);
        generatedDescriptor.add("sunshine", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor descriptor = AmedasEntitySerializer.descriptor;
        // Every element read in the loop goes through this structure decoder, and endStructure
        // closes it once the loop ends.
        StructureDecoder structure = decoder.beginStructure(descriptor);
        // These starting values are what the entity receives for fields the input lacks: 0 for
        // time and null for each of the others.
        long time = 0L;
        Integer windDirection = null;
        Integer sunshine = null;
        Float pressure = null;
        Float temperature = null;
        Float humidity = null;
        Float precipitation = null;
        Float windSpeed = null;
        // Bit n is set when element n is read. For example, reading only time and humidity gives 1
        // | 8 = 9.
        int seen = 0;
        boolean reading = true;
        while (reading) {
            // A result of -1 ends the loop. Values 0 to 7 are element positions in descriptor
            // order.
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    time = structure.decodeLongElement(descriptor, 0);
                    seen |= 1;
                    continue;
                case 1:
                    // The current local is passed in as the previous value for the element.
                    pressure = (Float) structure.decodeNullableSerializableElement(descriptor, 1, FloatTypeAdapter.INSTANCE, pressure);
                    seen |= 2;
                    continue;
                case 2:
                    temperature = (Float) structure.decodeNullableSerializableElement(descriptor, 2, FloatTypeAdapter.INSTANCE, temperature);
                    seen |= 4;
                    continue;
                case 3:
                    humidity = (Float) structure.decodeNullableSerializableElement(descriptor, 3, FloatTypeAdapter.INSTANCE, humidity);
                    seen |= 8;
                    continue;
                case 4:
                    precipitation = (Float) structure.decodeNullableSerializableElement(descriptor, 4, FloatTypeAdapter.INSTANCE, precipitation);
                    seen |= 0x10;
                    continue;
                case 5:
                    windSpeed = (Float) structure.decodeNullableSerializableElement(descriptor, 5, FloatTypeAdapter.INSTANCE, windSpeed);
                    seen |= 0x20;
                    continue;
                case 6:
                    windDirection = (Integer) structure.decodeNullableSerializableElement(descriptor, 6, IntTypeAdapter.INSTANCE, windDirection);
                    seen |= 0x40;
                    continue;
                case 7:
                    sunshine = (Integer) structure.decodeNullableSerializableElement(descriptor, 7, IntTypeAdapter.INSTANCE, sunshine);
                    seen |= 0x80;
                    continue;
                default:
                    // Any index outside 0 to 7 is reported through
                    // SerializationErrors.unknownField, and the method then returns null.
                    SerializationErrors.unknownField(index);
                    return null;
            }
        }
        structure.endStructure(descriptor);
        // The mask goes to the constructor next to the values, so the entity can tell a field that
        // was absent from one that was read as its default.
        return new AmedasEntity(seen, time, pressure, temperature, humidity, precipitation, windSpeed, windDirection, sunshine);
    }

    @Override
    public final Serializer[] childSerializers() {
        // Array position equals element index: 0 is a long, 1 to 5 are nullable floats and 6 to 7
        // are nullable ints. Each nullable wrapper is created by its own call.
        FloatTypeAdapter floatTypeAdapter = FloatTypeAdapter.INSTANCE;
        Serializer serializerMakeNullableSerializer = MessageUtils.makeNullableSerializer(floatTypeAdapter);
        Serializer serializerMakeNullableSerializer2 = MessageUtils.makeNullableSerializer(floatTypeAdapter);
        Serializer serializerMakeNullableSerializer3 = MessageUtils.makeNullableSerializer(floatTypeAdapter);
        Serializer serializerMakeNullableSerializer4 = MessageUtils.makeNullableSerializer(floatTypeAdapter);
        Serializer serializerMakeNullableSerializer5 = MessageUtils.makeNullableSerializer(floatTypeAdapter);
        IntTypeAdapter intTypeAdapter = IntTypeAdapter.INSTANCE;
        Serializer serializerMakeNullableSerializer6 = MessageUtils.makeNullableSerializer(intTypeAdapter);
        Serializer serializerMakeNullableSerializer7 = MessageUtils.makeNullableSerializer(intTypeAdapter);
        return new Serializer[]{LongTypeAdapter.INSTANCE, serializerMakeNullableSerializer, serializerMakeNullableSerializer2, serializerMakeNullableSerializer3, serializerMakeNullableSerializer4, serializerMakeNullableSerializer5, serializerMakeNullableSerializer6, serializerMakeNullableSerializer7};
    }

    // Optional fields are written only when set or when defaults are encoded.
    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        // A value of any other type fails this cast with ClassCastException.
        AmedasEntity entity = (AmedasEntity) value;
        Integer sunshine = entity.sunshine;
        Integer windDirection = entity.windDirection;
        Float windSpeed = entity.windSpeed;
        Float precipitation = entity.precipitation;
        Float humidity = entity.humidity;
        Float temperature = entity.temperature;
        Float pressure = entity.pressure;
        long time = entity.time;
        SchemaDescriptor descriptor = AmedasEntitySerializer.descriptor;
        StructureEncoder structure = encoder.beginStructure(descriptor);
        // A time of 0 is left out by default. When decoded again it comes back as 0 through the
        // starting value in deserialize, so the round trip keeps the value.
        if (structure.shouldEncodeElementDefault(descriptor) || time != 0L) {
            structure.encodeLongElement(descriptor, 0, time);
        }
        // A null field is skipped here unless defaults are requested, and the decoder's null
        // starting value restores it.
        if (structure.shouldEncodeElementDefault(descriptor) || pressure != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, FloatTypeAdapter.INSTANCE, pressure);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || temperature != null) {
            structure.encodeNullableSerializableElement(descriptor, 2, FloatTypeAdapter.INSTANCE, temperature);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || humidity != null) {
            structure.encodeNullableSerializableElement(descriptor, 3, FloatTypeAdapter.INSTANCE, humidity);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || precipitation != null) {
            structure.encodeNullableSerializableElement(descriptor, 4, FloatTypeAdapter.INSTANCE, precipitation);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || windSpeed != null) {
            structure.encodeNullableSerializableElement(descriptor, 5, FloatTypeAdapter.INSTANCE, windSpeed);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || windDirection != null) {
            structure.encodeNullableSerializableElement(descriptor, 6, IntTypeAdapter.INSTANCE, windDirection);
        }
        if (structure.shouldEncodeElementDefault(descriptor) || sunshine != null) {
            structure.encodeNullableSerializableElement(descriptor, 7, IntTypeAdapter.INSTANCE, sunshine);
        }
        structure.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
