/*
 * Converts a structure with two nullable fields to and from encoded form: "hourly", a Map handled
 * by MiListSerializer, and "nearby", a HourlyWeatherSource. One struct descriptor, built in the
 * static block, serves both directions. deserialize reads element indices until the decoder
 * reports the end, and records which fields arrived in a bitmask that goes to the
 * HourlyWeatherHolder constructor. serialize writes each field only when it is non-null or the
 * encoder asks for defaults.
 */
package unnamed;

import java.util.Map;

public final class AmedasHourlyResponseSerializer implements GeneratedStructSerializer {
    /**
     * Static initializers run in textual order, so this instance already exists when the static
     * block passes it to the descriptor.
     */
    public static final AmedasHourlyResponseSerializer INSTANCE = new AmedasHourlyResponseSerializer();
    private static final SchemaDescriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        // Array order must match element indices 0 (hourly) and 1 (nearby) in the descriptor.
        return new ValueSerializer[]{MessageUtils.makeNullableSerializer(MiListSerializer.SERIALIZER), MessageUtils.makeNullableSerializer(HourlyWeatherSourceSerializer.SERIALIZER)};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        StructDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean z = true;

        HourlyWeatherSource aHourlyWeatherSource = null;
        // Bitmask of fields seen: bit 1 for hourly, bit 2 for nearby. For example, input holding
        // only nearby ends with 2, and input holding both ends with 3.
        int i = 0;
        Map nullableMi = null;

        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The previous value goes back in, so a repeated index is decoded with the earlier
                // result as its old value.
                nullableMi = (Map) beginStructure.decodeNullableSerializableElement(descriptor, 0, MiListSerializer.SERIALIZER, nullableMi);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                aHourlyWeatherSource = (HourlyWeatherSource) beginStructure.decodeNullableSerializableElement(descriptor, 1, HourlyWeatherSourceSerializer.SERIALIZER, aHourlyWeatherSource);
                i |= 2;
            } else {
                // Any index other than -1, 0 or 1 goes to throwUnknownField, and no holder is
                // built.
                SerializationErrors.throwUnknownField(decodeElementIndex);
                return null;
            }
        }

        HourlyWeatherSource aHourlyWeatherSource2 = aHourlyWeatherSource;
        int i2 = i;
        // The structure is closed only after the loop, and before the result is constructed.
        beginStructure.endStructure(descriptor);
        return new HourlyWeatherHolder(i2, nullableMi, aHourlyWeatherSource2);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object obj) {
        HourlyWeatherHolder value = (HourlyWeatherHolder) obj;

        value.getClass();
        HourlyWeatherSource hourlyWeatherSource = value.nearby;
        Map hourly = value.hourly;

        StructEncoder structure = encoder.beginStructure(descriptor);
        // A null field is left out of the output unless the encoder requests defaults, so on input
        // an absent element decodes as null.
        if (structure.shouldEncodeElementDefault(descriptor) || hourly != null) {
            structure.encodeNullableSerializableElement(descriptor, 0, MiListSerializer.SERIALIZER, hourly);
        }

        if (structure.shouldEncodeElementDefault(descriptor) || hourlyWeatherSource != null) {
            structure.encodeNullableSerializableElement(descriptor, 1, HourlyWeatherSourceSerializer.SERIALIZER, hourlyWeatherSource);
        }

        structure.endStructure(descriptor);
    }

    static {
        // The element names and their order here fix indices 0 and 1 for both serialize and
        // deserialize.
        GeneratedDescriptor descriptorBuilder = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.weather.AmedasHourlyResponse", INSTANCE, 2);
        descriptorBuilder.addElement("hourly", true);
        descriptorBuilder.addElement("nearby", true);
        descriptor = descriptorBuilder;
    }
}
