/*
 * Converts PostErrorResponse to and from a structured encoding with three fields: status as an
 * int, and title and details as strings. One descriptor, built at class load, is shared by every
 * call. Decoding accepts fields in any order and passes a bit mask of the fields it saw to the
 * constructor, while encoding always writes all three fields in index order.
 */
package unnamed;

public final class PostErrorResponseSerializer implements GeneratedSerializer {
    public static final PostErrorResponseSerializer INSTANCE = new PostErrorResponseSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // Elements are added in index order, so status is 0, title 1 and details 2; deserialize,
        // serialize and childSerializers all rely on these indices.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.PostErrorResponse", INSTANCE, 3);
        generatedDescriptor.addElement("status", false);
        generatedDescriptor.addElement("title", false);
        generatedDescriptor.addElement("details", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = PostErrorResponseSerializer.descriptor;
        StructureDecoder structureDecoder = decoder.beginStructure(descriptor);
        boolean decoding = true;
        // Bit 1 marks status, bit 2 marks title and bit 4 marks details, so a body holding only
        // status and details yields 5.
        int seenMask = 0;
        int status = 0;
        String title = null;
        String details = null;
        while (decoding) {
            // The loop ends when decodeElementIndex returns -1; a field that arrives twice keeps
            // its last value.
            int index = structureDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    status = structureDecoder.decodeIntElement(descriptor, 0);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    title = structureDecoder.decodeStringElement(descriptor, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    details = structureDecoder.decodeStringElement(descriptor, 2);
                    seenMask |= 4;
                    break;
                }
                default: {
                    // An index outside 0 to 2 goes to throwUnknownField, and null is returned
                    // without reaching endStructure.
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
            }
        }
        structureDecoder.endStructure(descriptor);
        return new PostErrorResponse(seenMask, status, title, details);
    }

    @Override
    public final Serializer[] childSerializers() {
        // The array order mirrors the element indices: an int serializer for 0, and one string
        // serializer shared by 1 and 2.
        Serializer[] serializers = new Serializer[3];
        serializers[0] = IntSerializer.INSTANCE;
        serializers[2] = serializers[1] = StringSerializer.INSTANCE;
        return serializers;
    }

    @Override
    public final void serialize(Encoder encoder, Object object) {
        PostErrorResponse response = (PostErrorResponse)object;
        response.getClass();
        SchemaDescriptor descriptor = PostErrorResponseSerializer.descriptor;
        StructureEncoder structureEncoder = encoder.beginStructure(descriptor);
        structureEncoder.encodeIntElement(0, response.status, descriptor);
        structureEncoder.encodeStringElement(descriptor, 1, response.title);
        structureEncoder.encodeStringElement(descriptor, 2, response.details);
        structureEncoder.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
