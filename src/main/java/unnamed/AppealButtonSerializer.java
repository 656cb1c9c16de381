/*
 * Serializes and deserializes AppealButton as a structure of two string elements, text at index 0
 * and action at index 1. A shared INSTANCE and one static descriptor are built in the static
 * block. deserialize takes elements in whatever order the decoder yields them and records which
 * ones arrived in a bit mask, which it hands to the AppealButton constructor along with both
 * strings.
 */
package unnamed;

public final class AppealButtonSerializer implements GeneratedSerializer {
    public static final AppealButtonSerializer INSTANCE;

    static {
        AppealButtonSerializer obj = new AppealButtonSerializer();
        INSTANCE = obj;
        // The descriptor gets this serializer and an element count of 2, matching the two
        // addElement calls; both elements are registered with the flag false.
        GeneratedDescriptor schemaDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.appeal.AppealResponse.Button", obj, 2);
        schemaDescriptor.addElement("text", false);
        schemaDescriptor.addElement("action", false);
        descriptor = schemaDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new Serializer[]{stringSerializer, stringSerializer};
    }

    private static final SchemaDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = AppealButtonSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean reading = true;
        // Bit 1 marks text as seen and bit 2 marks action; for example, input carrying only action
        // ends with mask 2 and text still null.
        int seenMask = 0;
        String strDecodeStringElement = null;
        String strDecodeStringElement2 = null;
        while (reading) {
            int index = beginStructure.decodeElementIndex(descriptor);
            // A return of -1 from decodeElementIndex ends the loop; any index other than 0 or 1
            // goes to throwUnknownField.
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        strDecodeStringElement2 = beginStructure.decodeStringElement(descriptor, 1);
                        seenMask |= 2;
                        continue;
                    }
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
                strDecodeStringElement = beginStructure.decodeStringElement(descriptor, 0);
                seenMask |= 1;
                continue;
            }
            reading = false;
        }
        beginStructure.endStructure(descriptor);
        return new AppealButton(strDecodeStringElement, seenMask, strDecodeStringElement2);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AppealButton self = (AppealButton) value;
        SchemaDescriptor descriptor = AppealButtonSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Both elements are always written, in index order.
        output.encodeStringElement(descriptor, 0, self.text);
        output.encodeStringElement(descriptor, 1, self.action);
        output.endStructure(descriptor);
    }
}
