/*
 * Serializer for a three-element earthquake record made of two required strings and a nullable
 * Epicenter. The descriptor is built once in the static initializer and shared by both directions.
 * deserialize collects the elements in whatever order the decoder returns them and records which
 * ones appeared; serialize writes them by index.
 */
package unnamed;

public final class EarthquakeSerializer implements GeneratedSerializer {
    public static final EarthquakeSerializer INSTANCE = new EarthquakeSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // The third element is declared with true and the first two with false; the encoder below
        // may omit that element when it is null.
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponseForRadar.Earthquake", INSTANCE, 3);
        generated.addElement("EarthquakeTime", false);
        generated.addElement("EventCode", false);
        generated.addElement("Epicenter", true);
        descriptor = generated;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = EarthquakeSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        String earthquakeTime = null;
        boolean running = true;
        Epicenter epicenter = null;
        String eventCode = null;
        // Each decoded element sets one bit: 1 for the time, 2 for the event code, 4 for the
        // epicenter. For example, time plus epicenter gives 5. The mask is passed to the
        // Earthquake constructor.
        int mask = 0;
        while (running) {
            int index = composite.decodeElementIndex(descriptor);
            // An index of -1 ends the loop. Indices 0 to 2 are decoded, and any other index goes
            // to throwUnknownField followed by a null return.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // The previously decoded epicenter is passed in as the prior value in
                            // case the element appears more than once.
                            epicenter = (Epicenter) composite.decodeNullableSerializableElement(descriptor, 2, EpicenterSerializer.INSTANCE, epicenter);
                            mask |= 4;
                            continue;
                        }
                        MultiDelegate.throwUnknownField(index);
                        return null;
                    }
                    eventCode = composite.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    continue;
                }
                earthquakeTime = composite.decodeStringElement(descriptor, 0);
                mask |= 1;
                continue;
            }
            running = false;
        }
        composite.endStructure(descriptor);
        return new Earthquake(mask, earthquakeTime, eventCode, epicenter);
    }

    @Override
    public final Serializer[] childSerializers() {
        // The order must match the element indices 0, 1 and 2 declared in the descriptor.
        return new Serializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, MessageUtils.makeNullableSerializer(EpicenterSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Earthquake earthquake = (Earthquake) obj;
        earthquake.getClass();
        SchemaDescriptor descriptor2 = descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor2);
        String str = earthquake.earthquakeTime;
        Epicenter epicenter = earthquake.epicenter;
        composite.encodeStringElement(descriptor2, 0, str);
        composite.encodeStringElement(descriptor2, 1, earthquake.eventCode);
        // A null epicenter is written only when the encoder asks for default values to be encoded.
        if (composite.shouldEncodeElementDefault(descriptor2) || epicenter != null) {
            composite.encodeNullableSerializableElement(descriptor2, 2, EpicenterSerializer.INSTANCE, epicenter);
        }
        composite.endStructure(descriptor2);
    }
}
