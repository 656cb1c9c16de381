/*
 * Serializer for a two-field record made of a string Value and a nested Point. The static block
 * builds the descriptor with both elements added with the optional flag false. deserialize loops
 * over element indexes and records the fields it sees in a bitmask; serialize writes both fields
 * in descriptor order.
 */
package unnamed;

public final class MaxSeismicIntensitySerializer implements GeneratedSerializer {
    public static final MaxSeismicIntensitySerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        MaxSeismicIntensitySerializer instance = new MaxSeismicIntensitySerializer();
        INSTANCE = instance;
        // The element count 2 must match the two addElement calls. Indexes 0 and 1 used below come
        // from their order.
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetEarthquakeResponse.MaxSeismicIntensity", instance, 2);
        generated.addElement("Value", false);
        generated.addElement("Point", false);
        descriptor = generated;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = MaxSeismicIntensitySerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean reading = true;
        String value = null;
        // Bit 1 marks Value as read and bit 2 marks Point as read. The mask goes to the
        // constructor, so, for example, a payload with only Value gives mask 1.
        int mask = 0;
        IntensityPoint point = null;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // -1 is the decoder's end-of-structure signal.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is passed to throwUnknownField.
                        MultiDelegate.throwUnknownField(index);
                        return null;
                    } else {
                        // The earlier point is passed as the previous value, so a repeated Point
                        // key is decoded against it.
                        point = (IntensityPoint) composite.decodeSerializableElement(descriptor, 1, SerializerRegistry2.INSTANCE, point);
                        mask |= 2;
                    }
                } else {
                    value = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                }
            } else {
                reading = false;
            }
        }
        // endStructure must follow the last element read.
        composite.endStructure(descriptor);
        return new MaxSeismicIntensity(mask, value, point);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE, SerializerRegistry2.INSTANCE};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MaxSeismicIntensity intensity = (MaxSeismicIntensity) value;
        SchemaDescriptor descriptor = MaxSeismicIntensitySerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeStringElement(descriptor, 0, intensity.value);
        composite.encodeSerializableElement(descriptor, 1, SerializerRegistry2.INSTANCE, intensity.point);
        composite.endStructure(descriptor);
    }
}
