/*
 * Converts a SizeEntity to and from a structured format as two required integer elements, width at
 * index 0 and height at index 1. One shared descriptor, built in the static initializer, serves
 * both directions. Decoding accepts elements in whatever order the decoder reports them and
 * records the ones that arrived in a bitmask passed to the SizeEntity constructor.
 */
package unnamed;

public final class SizeEntitySerializer implements GeneratedSerializer {
    public static final SizeEntitySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor schemaDescriptor = SizeEntitySerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(schemaDescriptor);
        boolean decoding = true;
        // Bit 1 marks width and bit 2 marks height: input with both yields 3, input with only
        // height yields 2, and the mask goes to the constructor.
        int seenFields = 0;
        int width = 0;
        int height = 0;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(schemaDescriptor);
            // -1 means no more elements and ends the loop.
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        height = beginStructure.decodeIntElement(schemaDescriptor, 1);
                        seenFields |= 2;
                        continue;
                    }
                    // Any index other than 0, 1 or -1 goes to SerializerErrors.unknownField and
                    // decoding returns null.
                    SerializerErrors.unknownField(index);
                    return null;
                }
                width = beginStructure.decodeIntElement(schemaDescriptor, 0);
                seenFields |= 1;
                continue;
            }
            decoding = false;
        }
        beginStructure.endStructure(schemaDescriptor);
        return new SizeEntity(seenFields, width, height);
    }
    
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final SizeEntity sizeEntity = (SizeEntity)o;
        sizeEntity.getClass();
        final SerialDescriptor descriptor = SizeEntitySerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.u(0, sizeEntity.width, descriptor);
        beginStructure.u(1, sizeEntity.height, descriptor);
        beginStructure.endStructure(descriptor);
    }
    
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { IntSerializer.INSTANCE, IntSerializer.INSTANCE };
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    static {
        INSTANCE = new SizeEntitySerializer();
        // The element order here fixes the indices 0 and 1 used by deserialize, and false marks
        // each element as not optional.
        final PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("jp.co.weltalin.android.weather.feature.widget.impl.weugc.entity.SizeEntity", SizeEntitySerializer.INSTANCE, 2);
        generatedDescriptor.addElement("width", false);
        generatedDescriptor.addElement("height", false);
        descriptor = generatedDescriptor;
    }
}
