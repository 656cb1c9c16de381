/*
 * Serializes a river entry as a structure with a single string element named Code. One shared
 * instance owns the descriptor built in the static block. deserialize and serialize both open a
 * structure on that descriptor, handle element 0 only, and close the structure again.
 */
package unnamed;

public final class RiverSerializer implements KSerializer {
    public static final RiverSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RiverSerializer riverSerializer = new RiverSerializer();
        INSTANCE = riverSerializer;
        // The builder receives this serializer and an element count of 1, and the descriptor is
        // the builder itself once Code has been added as a non-optional element.
        ClassDescriptorBuilder classDescriptorBuilder = new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.weather.disaster.GetFloodResponse.River", riverSerializer, 1);
        classDescriptorBuilder.addElement("Code", false);
        descriptor = classDescriptorBuilder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder c = decoder.beginStructure(serialDescriptor);
        String str = null;
        boolean z = true;
        // i2 is a seen-elements mask: bit 0 is set once Code is decoded. River receives the mask
        // with the value, which stays null if the input had no Code.
        int i2 = 0;
        while (z) {
            int i3 = c.decodeElementIndex(serialDescriptor);
            // An index of -1 ends the structure; any index other than 0 is reported as an unknown
            // field, and decoding returns null.
            if (i3 != -1) {
                if (i3 == 0) {
                    str = c.decodeStringElement(serialDescriptor, 0);
                    i2 |= 1;
                } else {
                    SerializationErrors.unknownField(i3);
                    return null;
                }
            } else {
                z = false;
            }
        }
        c.endStructure(serialDescriptor);
        return new River(i2, str);
    }

    @Override
    public final ElementSerializer[] childSerializers() {
        // One child serializer, for the Code string, in element order.
        return new ElementSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        River river = (River) obj;
        river.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder c = encoder.beginStructure(serialDescriptor);
        c.encodeStringElement(serialDescriptor, 0, river.code);
        c.endStructure(serialDescriptor);
    }
}
