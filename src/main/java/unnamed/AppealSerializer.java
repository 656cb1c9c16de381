/*
 * Defines how Appeal objects are read from and written to an element-by-element format with eleven
 * fixed elements. The static descriptor sets the element order, and deserialize, serialize and
 * childSerializers all index those elements by the same positions 0 to 10. Decoding fills local
 * variables in whatever order the decoder reports elements. It tracks the elements it has seen in
 * a bit mask, then builds the Appeal in one constructor call. Encoding writes the required
 * elements unconditionally and skips the four nullable ones when they are null, unless the encoder
 * asks for defaults.
 */
package unnamed;

import java.util.List;

public final class AppealSerializer implements GeneratedSerializer {
    /**
     * Must stay above the static block: the block passes INSTANCE into the descriptor, and static
     * fields initialise in textual order, so moving it below would pass null.
     */
    public static final AppealSerializer INSTANCE = new AppealSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // Declares eleven elements whose order fixes the indices used by every method here, so
        // inserting or moving one shifts every case. The flag is true only for versionsExcluded,
        // minOsVersion, subMessage and condition, the four elements serialize may leave out.
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.appeal.AppealResponse.Appeal", INSTANCE, 11);
        generated.addElement("id", false);
        generated.addElement("versionsIncluded", false);
        generated.addElement("versionsExcluded", true);
        generated.addElement("minOsVersion", true);
        generated.addElement("image", false);
        generated.addElement("message", false);
        generated.addElement("subMessage", true);
        generated.addElement("buttons", false);
        generated.addElement("updateUser", false);
        generated.addElement("newUser", false);
        generated.addElement("condition", true);
        descriptor = generated;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = AppealSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = Appeal.childSerializers;
        Condition4 condition = null;
        // Used as a loop flag; it stays nonzero until the decoder reports -1 for the end of the
        // structure.
        int reading = 1;
        List buttons = null;
        // Bit n is set once element n is read. For example, a payload holding only id and message
        // leaves 0x1 | 0x20 = 0x21. The mask is passed unchanged as the first constructor
        // argument.
        int bitMask = 0;
        int appealId = 0;
        List versionsIncluded = null;
        List versionsExcluded = null;
        Integer minOsVersion = null;
        String image = null;
        String message = null;
        String subMessage = null;
        boolean updateUser = false;
        boolean newUser = false;
        while (reading != 0) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    appealId = compositeDecoder.decodeIntElement(descriptor, 0);
                    bitMask |= 1;
                    continue;
                case 1:
                    // The current value is passed as the previous one, so a repeated element is
                    // decoded with the earlier list available to the serializer.
                    versionsIncluded = (List) compositeDecoder.decodeSerializableElement(descriptor, 1, (Serializer) childSerializers[1].getValue(), versionsIncluded);
                    bitMask |= 2;
                    continue;
                case 2:
                    versionsExcluded = (List) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, (Serializer) childSerializers[2].getValue(), versionsExcluded);
                    bitMask |= 4;
                    continue;
                case 3:
                    minOsVersion = (Integer) compositeDecoder.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, minOsVersion);
                    bitMask |= 8;
                    continue;
                case 4:
                    image = compositeDecoder.decodeStringElement(descriptor, 4);
                    bitMask |= 0x10;
                    continue;
                case 5:
                    message = compositeDecoder.decodeStringElement(descriptor, 5);
                    bitMask |= 0x20;
                    continue;
                case 6:
                    subMessage = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, subMessage);
                    bitMask |= 0x40;
                    continue;
                case 7:
                    buttons = (List) compositeDecoder.decodeSerializableElement(descriptor, 7, (Serializer) childSerializers[7].getValue(), buttons);
                    bitMask |= 0x80;
                    continue;
                case 8:
                    updateUser = compositeDecoder.decodeBooleanElement(descriptor, 8);
                    bitMask |= 0x100;
                    continue;
                case 9:
                    newUser = compositeDecoder.decodeBooleanElement(descriptor, 9);
                    bitMask |= 0x200;
                    continue;
                case 10:
                    condition = (Condition4) compositeDecoder.decodeNullableSerializableElement(descriptor, 10, AppealConditionSerializer.INSTANCE, condition);
                    bitMask |= 0x400;
                    continue;
                default:
                    // Any index other than -1 or 0 to 10 ends decoding through this helper; the
                    // return null is reached only if it does not throw.
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        // Reached only after -1, closing the structure opened by beginStructure above.
        compositeDecoder.endStructure(descriptor);
        return new Appeal(bitMask, appealId, versionsIncluded, versionsExcluded, minOsVersion, image, message, subMessage, buttons, updateUser, newUser, condition);
    }

    @Override
    public final Serializer[] childSerializers() {
        Lazy[] childSerializers = Appeal.childSerializers;
        // Slot i holds the serializer for element i. Nullable elements are wrapped with
        // makeNullableSerializer so that they accept null.
        Object[] serializers = new Serializer[11];
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[0] = intSerializer;
        // Both list elements, 1 and 7, take their serializers from the lazy entries in
        // Appeal.childSerializers, the same ones deserialize and serialize use.
        serializers[1] = childSerializers[1].getValue();
        serializers[2] = BuiltinSerializersKt.makeNullableSerializer((Serializer) childSerializers[2].getValue());
        serializers[3] = BuiltinSerializersKt.makeNullableSerializer(intSerializer);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[4] = stringSerializer;
        serializers[5] = stringSerializer;
        serializers[6] = BuiltinSerializersKt.makeNullableSerializer(stringSerializer);
        serializers[7] = childSerializers[7].getValue();
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        serializers[8] = booleanSerializer;
        serializers[9] = booleanSerializer;
        serializers[10] = BuiltinSerializersKt.makeNullableSerializer(AppealConditionSerializer.INSTANCE);
        return (Serializer[]) serializers;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Appeal appeal = (Appeal) value;
        // Throws a NullPointerException for a null value before any structure is opened.
        appeal.getClass();
        SchemaDescriptor descriptor = AppealSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        Lazy[] childSerializers = Appeal.childSerializers;
        int appealId = appeal.appealId;
        Condition4 condition = appeal.condition;
        String subMessage = appeal.subMessage;
        Integer minOsVersion = appeal.minOsVersion;
        List versionsExcluded = appeal.versionsExcluded;
        // Required elements are always written. The four optional ones below are written only when
        // non-null or when the encoder asks for default values to be encoded.
        compositeEncoder.encodeIntElement(0, appealId, descriptor);
        compositeEncoder.encodeSerializableElement(descriptor, 1, (Serializer) childSerializers[1].getValue(), appeal.versionsIncluded);
        // When defaults are not requested, a null versionsExcluded is omitted entirely. Decoding
        // such output leaves the field null with bit 0x4 clear.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || versionsExcluded != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, (Serializer) childSerializers[2].getValue(), versionsExcluded);
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || minOsVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, minOsVersion);
        }
        compositeEncoder.encodeStringElement(descriptor, 4, appeal.image);
        compositeEncoder.encodeStringElement(descriptor, 5, appeal.message);
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || subMessage != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, subMessage);
        }
        compositeEncoder.encodeSerializableElement(descriptor, 7, (Serializer) childSerializers[7].getValue(), appeal.buttons);
        compositeEncoder.encodeBooleanElement(descriptor, 8, appeal.updateUser);
        compositeEncoder.encodeBooleanElement(descriptor, 9, appeal.newUser);
        if (compositeEncoder.shouldEncodeElementDefault(descriptor) || condition != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, AppealConditionSerializer.INSTANCE, condition);
        }
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        // Returns the single static descriptor that both serialize and deserialize open their
        // structures with.
        return descriptor;
    }
}
