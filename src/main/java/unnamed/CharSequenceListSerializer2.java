/*
 * Converts a CharSequenceListValue to and from a structure with one element, "value", which is
 * encoded with the lazily resolved serializer in CharSequenceListValue.childSerializers[0]. The
 * static block creates the single INSTANCE and the descriptor. Both serialize and deserialize pass
 * that descriptor to beginStructure and endStructure, so the element's index and name stay the
 * same in both directions.
 */
package unnamed;

import java.util.List;

public final class CharSequenceListSerializer2 implements GeneratedSerializer {
    public static final CharSequenceListSerializer2 INSTANCE;

    private static final SchemaDescriptor descriptor;

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ViewMeasurementUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Decoder compositeDecoder = decoder;
        SchemaDescriptor sDesc = CharSequenceListSerializer2.descriptor;
        CompositeDecoder composite = compositeDecoder.beginStructure(sDesc);
        Lazy[] childSerializers = CharSequenceListValue.childSerializers;
        // The loop runs until decodeElementIndex returns -1, which marks the end of the
        // structure's elements.
        boolean z = true;
        List moved = null;
        int index = 0;
        while (z) {
            int idx = composite.decodeElementIndex(sDesc);
            if (idx != -1) {
                // Only element 0 is known, so any other index goes to throwUnknownField.
                if (idx != 0) {
                    MultiDelegate.throwUnknownField(idx);
                    return null;
                } else {
                    // The earlier value of moved is passed back in, so a repeated element 0 is
                    // decoded with the list read before it.
                    moved = (List) composite.decodeSerializableElement(sDesc, 0, (Serializer) childSerializers[0].getValue(), moved);
                    // Records that element 0 was read; if it never appears, the value is built
                    // from a null list and 0.
                    index = 1;
                }
            } else {
                z = false;
            }
        }
        composite.endStructure(sDesc);
        return new CharSequenceListValue(moved, index);
    }

    @Override
    public final Serializer[] childSerializers() {
        Serializer[] serializerArr = new Serializer[1];
        serializerArr[0] = (Serializer) CharSequenceListValue.childSerializers[0].getValue();
        return serializerArr;
    }

    @Override
    public final void serialize(Encoder encoder, Object objVal) {
        CharSequenceListValue value = (CharSequenceListValue) objVal;
        // Dereferences value so that a null argument fails here with NullPointerException before
        // any encoding starts.
        value.getClass();
        SchemaDescriptor sDesc = CharSequenceListSerializer2.descriptor;
        CompositeEncoder composite = encoder.beginStructure(sDesc);
        Lazy[] savedSerializers = CharSequenceListValue.childSerializers;
        composite.encodeSerializableElement(sDesc, 0, (Serializer) savedSerializers[0].getValue(), value.value);
        composite.endStructure(sDesc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new CharSequenceListSerializer2();
        // The descriptor is named after CharSequenceListValue and sized for one element, which
        // matches the single index handled by serialize and deserialize.
        GeneratedDescriptor sDesc = new GeneratedDescriptor("androidx.savedstate.serialization.serializers.CharSequenceListValue", INSTANCE, 1);
        sDesc.addElement("value", false);
        descriptor = sDesc;
    }
}
