/*
 * kotlinx.serialization serializer for SubChoices, a two-element structure made of a question
 * string at index 0 and a choices list at index 1. The static descriptor registers both elements
 * as not optional, and that one descriptor drives deserialize, serialize and getDescriptor. The
 * list's serializer comes from SubChoices.childSerializers at index 1 in each of the three methods
 * that need it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SubChoicesSerializer implements GeneratedSerializer {
    public static final SubChoicesSerializer INSTANCE = new SubChoicesSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The third argument is the element count and must match the two addElement calls that
        // follow.
        final PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("jp.co.weltalin.android.weather.data.weugc.ThemesResponse.SubChoices", SubChoicesSerializer.INSTANCE, 2);
        generatedDescriptor.addElement("question", false);
        generatedDescriptor.addElement("choices", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = SubChoicesSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final Lazy[] serializers = SubChoices.childSerializers;
        boolean reading = true;
        int n = 0;
        String question = null;
        List list = null;
        while (reading) {
            // Elements may arrive in any order. -1 marks the end of the structure, and any index
            // other than 0 or 1 throws through throwUnknownField.
            final int i = composite.decodeElementIndex(descriptor);
            if (i != -1) {
                if (i != 0) {
                    if (i == 1) {
                        // The list decoded so far is passed as the old value, so a repeated
                        // choices key hands the decoder the earlier list.
                        list = (List) composite.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), list);
                        // Bit 0 records question and bit 1 records choices. SubChoices gets the
                        // values only; the mask stays local.
                        n |= 0x2;
                        continue;
                    }
                    MultiDelegate.throwUnknownField(i);
                    return null;
                }
                question = composite.decodeStringElement(descriptor, 0);
                n |= 0x1;
                continue;
            }
            reading = false;
        }
        composite.endStructure(descriptor);
        // Neither element is checked for presence, so a missing one reaches the constructor as
        // null. The constructor takes choices first and question second, and the list is cast to
        // ArrayList.
        return new SubChoices((ArrayList) list, question);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final Lazy[] serializers = SubChoices.childSerializers;
        // The order must follow the element indices: the String serializer for question, then the
        // list serializer.
        return new KSerializer[] { StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue() };
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final SubChoices subChoices = (SubChoices) o;
        final SerialDescriptor descriptor = SubChoicesSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final Lazy[] serializers = SubChoices.childSerializers;
        // Both elements are written every time, in index order.
        composite.encodeStringElement(descriptor, 0, subChoices.question);
        composite.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), subChoices.choices);
        composite.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SubChoicesSerializer.descriptor;
    }
}
