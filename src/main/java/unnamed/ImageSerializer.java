/*
 * Serializes an image entry as a structure of two string elements: Area at index 0 and Url at
 * index 1. Both use the descriptor built once in the static initializer. serialize writes the two
 * elements in index order. deserialize accepts them in whatever order the decoder reports, records
 * which ones it saw in a bitmask, and passes that mask to the ImageInfo constructor.
 */
package unnamed;

public final class ImageSerializer implements GeneratedSerializer {
    public static final ImageSerializer instance = new ImageSerializer();
    private static final SchemaDescriptor descriptor;

    @Override
    public final Serializer[] childSerializers() {
        // Slot order matches the element indices, and both elements use the string serializer.
        Serializer[] serializers = new Serializer[2];
        Serializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        return serializers;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ImageInfo image = (ImageInfo) value;
        // Throws NullPointerException when value is null.
        image.getClass();
        SchemaDescriptor descriptor = ImageSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeStringElement(descriptor, 0, image.area);
        composite.encodeStringElement(descriptor, 1, image.url);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = ImageSerializer.descriptor;
        boolean reading = true;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Bit 1 marks Area and bit 2 marks Url. For example, input with only Url gives 2, and
        // input with both gives 3.
        int seenFields = 0;
        String area = null;
        String url = null;
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // An index of -1 means the decoder has no more elements.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than 0 or 1 is rejected as an unknown field.
                        MultiDelegate.throwUnknownField(index);
                        return null;
                    }

                    url = composite.decodeStringElement(descriptor, 1);
                    seenFields |= 2;
                } else {
                    area = composite.decodeStringElement(descriptor, 0);
                    seenFields |= 1;
                }
            } else {
                reading = false;
            }
        }

        composite.endStructure(descriptor);
        return new ImageInfo(area, seenFields, url);
    }

    static {
        GeneratedDescriptor generated = new GeneratedDescriptor(
                "jp.co.weltalin.android.weather.data.weather.disaster.GetEarthquakeResponseForRadar.Image",
                instance,
                2
        );
        // The order in which elements are added fixes the indices 0 and 1 used by serialize and
        // deserialize.
        generated.addElement("Area", false);
        generated.addElement("Url", false);
        descriptor = generated;
    }

}
