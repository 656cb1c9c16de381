/*
 * Converts an hourly reading with a date, a time and an optional temperature to and from a
 * structured encoding, using one shared instance and one static schema descriptor. The descriptor
 * fixes the element order at date 0, time 1 and temperature 2. deserialize accepts elements in
 * whatever order the decoder reports them and records which ones arrived in a bit mask handed to
 * HourlyEntry. serialize writes the elements back in index order and leaves out a null temperature
 * unless the encoder asks for defaults.
 */
package unnamed;

public final class AmedasHourlySerializer implements GeneratedSerializer {
    public static final AmedasHourlySerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        AmedasHourlySerializer instance = new AmedasHourlySerializer();
        INSTANCE = instance;
        GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.weather.AmedasHourlyResponse.Hourly", instance, 3);
        pluginGeneratedSerialDescriptor.addElement("date", false);
        pluginGeneratedSerialDescriptor.addElement("time", false);
        // Only the temperature is flagged optional; date and time are registered as required.
        pluginGeneratedSerialDescriptor.addElement("temperature", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Bit 1 marks date, 2 marks time and 4 marks temperature; an input with only date and
        // temperature yields 1 | 4 = 5.
        int seenMask = 0;
        Object date = null;
        Object time = null;
        Object temperature = null;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements for this structure.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                date = beginStructure.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                time = beginStructure.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (decodeElementIndex == 2) {
                // The current temperature value is passed along as the previous value for the
                // nullable decode.
                temperature = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, temperature);
                seenMask |= 4;
            } else {
                // Any index outside 0..2 goes to throwUnknownField, and null is returned if that
                // call comes back.
                MultiDelegate.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        return new HourlyEntry(seenMask, (String) date, (String) time, (String) temperature);
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match the descriptor indices; only the third serializer is wrapped
        // to accept null.
        return new Serializer[]{stringSerializer, stringSerializer, MessageUtils.makeNullableSerializer(stringSerializer)};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        HourlyEntry hourlyEntry = (HourlyEntry) obj;
        hourlyEntry.getClass();
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String str = hourlyEntry.date;
        String str2 = hourlyEntry.temperature;
        beginStructure.encodeStringElement(serialDescriptor, 0, str);
        beginStructure.encodeStringElement(serialDescriptor, 1, hourlyEntry.time);
        // A null temperature is written only when the encoder requests default values, so by
        // default it is omitted from the output.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || str2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str2);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
