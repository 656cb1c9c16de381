/*
 * Serializer for a warning category holding one string element, code, at index 0. serialize writes
 * that element inside a structure. deserialize loops over element indexes until the decoder
 * reports -1, reads index 0 and rejects any other index, then builds the category.
 */
package unnamed;

public final class WarnCategorySerializer implements GeneratedSerializer {
    public static final WarnCategorySerializer INSTANCE = new WarnCategorySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Descriptor named after the serialized class, with one element named "0" and marked not
        // optional.
        ClassDescriptorBuilder classDescriptorBuilder = new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.weather.disaster.WarnResponse.Category", WarnCategorySerializer.INSTANCE, 1);
        classDescriptorBuilder.addElement("0", false);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        Category category = (Category) object;
        SerialDescriptor serialDescriptor2 = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor2);
        compositeEncoder.encodeStringElement(serialDescriptor2, 0, category.code);
        compositeEncoder.endStructure(serialDescriptor2);
    }

    @Override
    public final KSerializer2[] childSerializers() {
        // One string serializer, matching the single element.
        return new KSerializer2[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor2);
        int n2 = 1;
        boolean readIndex = false;
        String decoded = null;
        // The loop ends when decodeElementIndex returns -1; a repeated index 0 just overwrites
        // decoded.
        while (n2 != 0) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor2);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    // Any index other than 0 is reported as an unknown field.
                    SerializationErrors.throwUnknownField(decodeElementIndex);
                    return null;
                }
                decoded = compositeDecoder.decodeStringElement(serialDescriptor2, 0);
                readIndex = true;
                continue;
            }
            n2 = 0;
        }
        compositeDecoder.endStructure(serialDescriptor2);
        // The first argument is 1 when code was read and 0 otherwise; decoded stays null if the
        // element never appeared.
        return new Category(readIndex ? 1 : 0, decoded);
    }
}
