/*
 * Converts the single notification_off condition to and from the structured encoder and decoder,
 * using one descriptor built once in the static block. deserialize reads element indices until -1
 * and passes Condition4 a bit mask of the fields it saw along with the value, while serialize
 * always writes the one string field.
 */
package unnamed;

public final class AppealConditionSerializer implements GeneratedSerializer {

    public static final AppealConditionSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        AppealConditionSerializer instance = new AppealConditionSerializer();
        INSTANCE = instance;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.appeal.AppealResponse.Condition", instance, 1);
        // Registers element index 0; the index checks in deserialize and serialize depend on this
        // position.
        generatedDescriptor.addElement("notification_off", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(AppealConditionSerializer.descriptor);
        String notificationOff = null;
        int reading = 1;
        // Bit 0 (value 1) is set once notification_off is read; input without the field leaves the
        // mask at 0 and gives Condition4 a null string.
        int seenMask = 0;

        while (reading != 0) {
            int index = composite.decodeElementIndex(AppealConditionSerializer.descriptor);
            if (index != -1) {
                if (index == 0) {
                    notificationOff = composite.decodeStringElement(AppealConditionSerializer.descriptor, 0);
                    seenMask |= 1;
                } else {
                    // Any index other than 0 or -1 is treated as an unknown field.
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
            } else {
                reading = 0;
            }
        }

        composite.endStructure(AppealConditionSerializer.descriptor);
        return new Condition4(seenMask, notificationOff);
    }

    @Override
    public final Serializer[] childSerializers() {
        // One serializer per descriptor element, in index order.
        return new Serializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return AppealConditionSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Condition4 condition = (Condition4) value;
        condition.getClass();
        CompositeEncoder composite = encoder.beginStructure(AppealConditionSerializer.descriptor);
        composite.encodeStringElement(AppealConditionSerializer.descriptor, 0, condition.notificationOff);
        composite.endStructure(AppealConditionSerializer.descriptor);
    }
}
