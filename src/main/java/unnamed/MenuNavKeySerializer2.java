/*
 * Converts a one-field menu key to and from a structured encoding, using one shared instance and a
 * descriptor built once in the static initializer. deserialize reads fields by index until the
 * decoder signals the end, and serialize writes the jisCode string. Both bracket their work with
 * begin and end on the same descriptor.
 */
package unnamed;

public final class MenuNavKeySerializer2 implements ClassSerializer {
    public static final MenuNavKeySerializer2 INSTANCE;
    private static final SchemaDescriptor descriptor;

    @Override
    public final ValueSerializer[] childSerializers() {
        return new ValueSerializer[] {TextSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureDecoder structure = decoder.begin(schemaDescriptor);
        // Bit 1 records that jisCode was actually read, so Menu2 can tell a missing field from a
        // decoded one.
        int bitField0_ = 0;
        String jisCode = null;
        int reading = 1;

        while (reading != 0) {
            int index = structure.decodeIndex(schemaDescriptor);
            // decodeIndex returns -1 when no fields remain. Index 0 is jisCode, and any other
            // index is reported as an unknown field.
            if (index != -1) {
                if (index == 0) {
                    jisCode = structure.decodeString(schemaDescriptor, 0);
                    bitField0_ |= 1;
                } else {
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
            } else {
                reading = 0;
            }
        }

        structure.end(schemaDescriptor);
        return new Menu2(bitField0_, jisCode);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final ValueSerializer[] typeParametersSerializers() {
        return ViewMeasurementUtils.EMPTY_ARRAY;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        Menu2 self = (Menu2) value;
        self.getClass();
        SchemaDescriptor schemaDescriptor = descriptor;
        StructureEncoder output = encoder.begin(schemaDescriptor);
        // jisCode is written when the encoder asks for defaults or when it differs from the empty
        // string; otherwise it is left out.
        if (output.shouldEncodeDefault(schemaDescriptor) || !KotlinSupport.areEqual(self.jisCode, "")) {
            output.encodeString(schemaDescriptor, 0, self.jisCode);
        }
        output.end(schemaDescriptor);
    }

    static {
        MenuNavKeySerializer2 serializer = new MenuNavKeySerializer2();
        INSTANCE = serializer;
        GeneratedDescriptor descriptorImpl2 =
                new GeneratedDescriptor(
                        "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Menu", serializer, 1);
        // jisCode is element 0, the only index deserialize accepts.
        descriptorImpl2.addElement("jisCode", true);
        descriptor = descriptorImpl2;
    }
}
