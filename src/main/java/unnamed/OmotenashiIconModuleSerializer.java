/*
 * Serializer for the icon module type. It describes three string elements (date, position, icon)
 * at indices 0 to 2 in one shared descriptor. deserialize reads elements in whatever order the
 * decoder reports them, records which ones arrived in a bitmask, and passes that mask with the
 * values to the module constructor. serialize writes the three fields back in index order.
 */
package unnamed;

public final class OmotenashiIconModuleSerializer implements GeneratedTypeSerializer {
    /**
     * INSTANCE is assigned before the static block runs, because static initializers run in
     * textual order. Moving the block above this line would pass null into the descriptor.
     */
    public static final OmotenashiIconModuleSerializer INSTANCE = new OmotenashiIconModuleSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        final GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.config.OmotenashiIconResponse.Module", INSTANCE, 3);
        generatedDescriptor.addElement("date", false);
        generatedDescriptor.addElement("position", false);
        generatedDescriptor.addElement("icon", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(final ValueDecoder decoder) {
        final SchemaDescriptor descriptor = OmotenashiIconModuleSerializer.descriptor;
        final StructureDecoder beginStructure = decoder.beginStructure(descriptor);
        String stringElement = null;
        String s = null;
        String s2 = null;
        // Presence mask: bit 0 for date, bit 1 for position, bit 2 for icon. Example: only date
        // and icon decoded gives 0b101 = 5.
        int n = 0;
        int n2 = 1;
        while (n2 != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex != 1) {
                        if (decodeElementIndex != 2) {
                            // Any index outside 0 to 2 goes to DecodingErrors.unknownField, and
                            // the method returns null without calling endStructure.
                            DecodingErrors.unknownField(decodeElementIndex);
                            return null;
                        }
                        stringElement = beginStructure.decodeStringElement(descriptor, 2);
                        n |= 0x4;
                    }
                    else {
                        s2 = beginStructure.decodeStringElement(descriptor, 1);
                        n |= 0x2;
                    }
                }
                else {
                    s = beginStructure.decodeStringElement(descriptor, 0);
                    n |= 0x1;
                }
            }
            else {
                n2 = 0;
            }
        }
        beginStructure.endStructure(descriptor);
        // Arguments follow index order: mask, date (s), position (s2), icon (stringElement).
        return new OmotenashiIconModule(n, s, s2, stringElement);
    }

    @Override
    public final TypeSerializer[] childSerializers() {
        final TypeSerializer[] serializers = new TypeSerializer[3];
        final StringTypeSerializer stringSerializer = StringTypeSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        return serializers;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return OmotenashiIconModuleSerializer.descriptor;
    }

    @Override
    public final void serialize(final ValueEncoder encoder, final Object o) {
        final OmotenashiIconModule omotenashiIconModule = (OmotenashiIconModule)o;
        omotenashiIconModule.getClass();
        final SchemaDescriptor descriptor = OmotenashiIconModuleSerializer.descriptor;
        final StructureEncoder beginStructure = encoder.beginStructure(descriptor);
        beginStructure.encodeStringElement(descriptor, 0, omotenashiIconModule.date);
        beginStructure.encodeStringElement(descriptor, 1, omotenashiIconModule.position);
        beginStructure.encodeStringElement(descriptor, 2, omotenashiIconModule.icon);
        beginStructure.endStructure(descriptor);
    }
}
