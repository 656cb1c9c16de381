/*
 * Serializes a Depth2 as a structure with one required string element named "0". Reads and writes
 * use the single shared descriptor built in the static initialiser.
 */
package unnamed;

public final class DepthSerializer2 implements GeneratedSerializer {
    public static final DepthSerializer2 INSTANCE = new DepthSerializer2();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor lists one element, marked as not optional.
        GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponseForRadar.Depth", INSTANCE, 1);
        pluginGeneratedSerialDescriptor.addElement("0", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean z = true;
        // Set to 1 once element 0 is decoded and passed to the Depth2 constructor; it is still 0
        // there if the element never came.
        int element = 0;
        String str = null;
        while (z) {
            // Loops until the decoder returns -1 for end of structure. Any index other than 0
            // counts as an unknown field and stops decoding.
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                MultiDelegate.throwUnknownField(decodeElementIndex);
                return null;
            } else {
                str = beginStructure.decodeStringElement(descriptor, 0);
                element = 1;
            }
        }
        beginStructure.endStructure(descriptor);
        return new Depth2(element, str);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Depth2 depth2 = (Depth2) obj;
        depth2.getClass();
        SerialDescriptor descriptor = DepthSerializer2.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Writes the single x0 field at index 0 between beginStructure and endStructure.
        compositeEncoder.encodeStringElement(descriptor, 0, depth2.x0);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
