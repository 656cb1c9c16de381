/*
 * Converts NativeCapability values to and from a structured format with two string elements,
 * capability at index 0 and scheme at index 1, described by one descriptor built at class load.
 * deserialize reads elements in whatever order the decoder reports them, marking each one seen as
 * a bit in a mask that it passes to the NativeCapability constructor. serialize writes both
 * elements every time.
 */
package unnamed;

public final class MenuLinksNativeSerializer implements StructSerializer {
    public static final MenuLinksNativeSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        MenuLinksNativeSerializer menuLinksNativeSerializer = new MenuLinksNativeSerializer();
        INSTANCE = menuLinksNativeSerializer;
        GeneratedDescriptor cg = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.config.MenuLinksResponse.Native", menuLinksNativeSerializer, 2);
        cg.addElement("capability", false);
        cg.addElement("scheme", false);
        descriptor = cg;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        StructDecoder c = decoder.beginStructure(schemaDescriptor);
        String str = null;
        String str2 = null;
        // Bit 1 marks capability as read and bit 2 marks scheme; e.g. input holding only scheme
        // leaves capability null and the mask at 2.
        int i = 0;
        boolean reading = true;
        while (reading) {
            int i2 = c.decodeElementIndex(schemaDescriptor);
            if (i2 == -1) {
                reading = false;
            } else if (i2 == 0) {
                str = c.decodeStringElement(schemaDescriptor, 0);
                i |= 1;
            } else if (i2 == 1) {
                str2 = c.decodeStringElement(schemaDescriptor, 1);
                i |= 2;
            } else {
                // Any index other than 0, 1 and the end marker -1 is handed to throwUnknownField.
                MultiDelegate.throwUnknownField(i2);
                return null;
            }
        }
        c.endStructure(schemaDescriptor);
        return new NativeCapability(str, i, str2);
    }

    @Override
    public final Serializer[] childSerializers() {
        Serializer[] serializers = new Serializer[2];
        TextSerializer textSerializer = TextSerializer.INSTANCE;
        serializers[0] = textSerializer;
        serializers[1] = textSerializer;
        return serializers;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        NativeCapability nativeCapability = (NativeCapability) value;
        SchemaDescriptor schemaDescriptor = descriptor;
        StructEncoder c = encoder.beginStructure(schemaDescriptor);
        c.encodeStringElement(schemaDescriptor, 0, nativeCapability.capability);
        c.encodeStringElement(schemaDescriptor, 1, nativeCapability.scheme);
        c.endStructure(schemaDescriptor);
    }
}
