/*
 * Writes and reads the Wind entry of an AmedasResponse. The entry is a structure of two nullable
 * strings, velocity at index 0 and direction at index 1, and both are registered as optional. The
 * static block builds the descriptor and INSTANCE once. serialize and deserialize each call
 * beginStructure, handle the elements and finish with endStructure on that shared descriptor.
 */
package unnamed;

public final class AmedasWindSerializer implements GeneratedSerializer {
    private static final SchemaDescriptor descriptor;

    public static final AmedasWindSerializer INSTANCE;

    @Override
    public final SchemaDescriptor getDescriptor() { return descriptor; }

    @Override
    public final Serializer[] childSerializers() {
        // The order must match the descriptor's element indices: 0 is velocity and 1 is direction.
        return new Serializer[]{
                SerializerUtils.nullable(StringSerializer.INSTANCE),
                SerializerUtils.nullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Wind wind = (Wind) value;
        wind.getClass();
        SchemaDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);

        // An element is written when composite.e(desc) returns true or its value is non-null. When
        // e returns false, a null field is left out of the output entirely.
        if (composite.e(desc) || wind.velocity != null)
            composite.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, wind.velocity);
        if (composite.e(desc) || wind.direction != null)
            composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, wind.direction);
        composite.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        String velocity = null;
        String direction = null;
        // mask records which indices were read, with bit 1 for velocity and bit 2 for direction.
        // For example, input holding only direction ends with mask 2 and velocity still null.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                // An index of -1 means the decoder has no more elements.
                case -1:
                    reading = false;
                    break;
                case 0:
                    velocity = (String) composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, velocity);
                    mask |= 1;
                    break;
                case 1:
                    direction = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, direction);
                    mask |= 2;
                    break;
                default:
                    // Any index other than 0 or 1 goes to MultiDelegate.throwUnknownField. The
                    // null return is reached only if that call returns.
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        composite.endStructure(desc);
        // The Wind constructor takes velocity, then mask, then direction.
        return new Wind(velocity, mask, direction);
    }

    static {
        AmedasWindSerializer instance = new AmedasWindSerializer();
        INSTANCE = instance;
        GeneratedDescriptor g = new GeneratedDescriptor(
                "jp.co.weltalin.android.weather.data.weather.weather.AmedasResponse.Wind",
                instance
                , 2
        );
        // true marks the element optional, which matches the null starting values in deserialize.
        g.addElement("velocity", true);
        g.addElement("direction", true);
        descriptor = g;
    }

}
