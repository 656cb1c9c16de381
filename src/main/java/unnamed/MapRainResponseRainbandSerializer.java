/*
 * Serializer for the Rainband structure, with a string observation at index 0 and a boolean
 * present at index 1. Deserialization reads elements in whatever order the decoder reports them.
 * It records each one seen in a bitmask and hands that mask to the Rainband constructor along with
 * the values. A single shared INSTANCE and a static descriptor serve every call.
 */
package unnamed;

public final class MapRainResponseRainbandSerializer implements GeneratedSerializer {
    public static final MapRainResponseRainbandSerializer INSTANCE = new MapRainResponseRainbandSerializer();
    private static final SchemaDescriptor descriptor;
    static {
        // The descriptor is registered with INSTANCE and has two elements, whose indices follow
        // the order in which they are added.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor(
                "jp.co.weltalin.android.weather.data.radar.map.info.MapRainResponse.Rainband",
                INSTANCE,2);
        generatedDescriptor.addElement("observation", false);
        generatedDescriptor.addElement("present", false);
        descriptor = generatedDescriptor;
    }
    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = this.getDescriptor();
        CompositeDecoder serialDecoder = decoder.beginStructure(descriptor);

        int index;
        String observation = null;
        boolean present = false;

        // Bit 0x1 marks observation and 0x2 marks present; for example, reading both gives 3 and
        // reading only observation gives 1.
        int bitMask = 0;
        boolean loop = true;

        // Missing elements keep their starting values, null and false, and the mask shows which
        // ones were really read.
        while (loop) {
            index = serialDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case 0:
                    observation = serialDecoder.decodeStringElement(descriptor, 0);
                    bitMask |= 0x1;
                    break;

                case 1:
                    present = serialDecoder.decodeBooleanElement(descriptor, 1);

                    bitMask |= 0x2;
                    break;
                // Index -1 means the decoder has no more elements.
                case -1:
                    loop = false;
                    break;
                default:
                    // Any other index is reported as an unknown field.
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        serialDecoder.endStructure(descriptor);
        return new Rainband(observation, present, bitMask);
    }
    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Rainband value = (Rainband) obj;
        SchemaDescriptor descriptor = this.getDescriptor();
        CompositeEncoder serialEncoder = encoder.beginStructure(descriptor);
        // Both elements are always written, in index order, between beginStructure and
        // endStructure.
        serialEncoder.encodeStringElement(descriptor, 0, value.observation);
        serialEncoder.encodeBooleanElement(descriptor, 1, value.present);
        serialEncoder.endStructure(descriptor);
    }
    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
