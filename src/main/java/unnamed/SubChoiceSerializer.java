/*
 * Serializer for SubChoice with four elements: subChoiceId, displayName, an optional nullable
 * icon, and color. deserialize reads elements in any order and records each one in a bitmask
 * before building SubChoice. serialize writes them in index order and omits icon when it is null,
 * unless the encoder asks for defaults.
 */
package unnamed;

public final class SubChoiceSerializer implements GeneratedSerializer {
    /**
     * Shared instance; the descriptor built in the static block refers back to it.
     */
    public static final SubChoiceSerializer INSTANCE;
    /**
     * Element indexes follow the addElement order, and every read and write uses these indexes.
     */
    private static final SchemaDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder inputJSON;
        String str3 = null;
        boolean z2 = true;
        // Seen-element bitmask, with bits 1, 2, 4 and 8 for indexes 0 to 3; reading every element
        // except icon gives 11.
        int i2 = 0;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        inputJSON = decoder.beginStructure(descriptor);
        while (z2) {
            int i3 = inputJSON.decodeElementIndex(descriptor);
            // -1 is the decoder's end-of-structure signal and stops the loop.
            if (i3 == -1) {
                z2 = false;
            } else if (i3 == 0) {
                str3 = inputJSON.decodeStringElement(descriptor, 0);
                i2 |= 1;
            } else if (i3 == 1) {
                str4 = inputJSON.decodeStringElement(descriptor, 1);
                i2 |= 2;
            } else if (i3 == 2) {
                // icon goes through the nullable string serializer, and the previous value is
                // passed along.
                str5 = (String) inputJSON.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, str5);
                i2 |= 4;
            } else if (i3 == 3) {
                str6 = inputJSON.decodeStringElement(descriptor, 3);
                i2 |= 8;
            } else {
                // An index outside 0 to 3 goes to the unknown-field error.
                MultiDelegate.throwUnknownField(i3);
                return null;
            }
        }
        // endStructure is called only after every element has been read.
        inputJSON.endStructure(descriptor);
        return new SubChoice(i2, str3, str4, str5, str6);
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order must match the element indexes; only the third entry, for icon, accepts null.
        return new Serializer[]{stringSerializer, stringSerializer, MessageUtils.makeNullableSerializer(stringSerializer), stringSerializer};
    }

    static {
        SubChoiceSerializer subChoiceSerializer = new SubChoiceSerializer();
        INSTANCE = subChoiceSerializer;
        GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.ThemesResponse.SubChoice", subChoiceSerializer, 4);
        pluginGeneratedSerialDescriptor.addElement("subChoiceId", false);
        pluginGeneratedSerialDescriptor.addElement("displayName", false);
        // true marks icon optional, the only element that may be absent.
        pluginGeneratedSerialDescriptor.addElement("icon", true);
        pluginGeneratedSerialDescriptor.addElement("color", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SubChoice value = (SubChoice) obj;
        SchemaDescriptor set = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(set);
        String str = value.icon;
        String str2 = value.subChoiceId;
        // Indexes 0, 1 and 3 are always written, so these values must be non-null.
        compositeEncoder.encodeStringElement(set, 0, str2);
        String str3 = value.displayName;
        compositeEncoder.encodeStringElement(set, 1, str3);
        // A null icon is skipped unless the encoder asks to encode defaults.
        if (compositeEncoder.shouldEncodeElementDefault(set) || str != null) {
            compositeEncoder.encodeNullableSerializableElement(set, 2, StringSerializer.INSTANCE, str);
        }
        String str4 = value.color;
        compositeEncoder.encodeStringElement(set, 3, str4);
        compositeEncoder.endStructure(set);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
