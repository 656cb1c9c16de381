package unnamed;

import java.util.List;

public final class TsunamiResultSerializer implements GeneratedSerializer {
    public static final TsunamiResultSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;
    
    static {
        INSTANCE = new TsunamiResultSerializer();
        // Element order gives indices 0 to 2, which the decode and encode branches depend on;
        // RefTime is required and MaxLevel and Image are optional.
        final GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponse.Result", TsunamiResultSerializer.INSTANCE, 3);
        generatedDescriptor.addElement("RefTime", false);
        generatedDescriptor.addElement("MaxLevel", true);
        generatedDescriptor.addElement("Image", true);
        descriptor = generatedDescriptor;
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SchemaDescriptor descriptor = TsunamiResultSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final Lazy[] childSerializers = TsunamiResult.childSerializers;
        int decoding = 1;
        // One bit per field seen: bit 0 RefTime, bit 1 MaxLevel, bit 2 Image; e.g. RefTime plus
        // Image gives 0b101 = 5, and the constructor receives it.
        int seenMask = 0;
        String refTime = null;
        String maxLevel = null;
        List image = null;
        // Loops until decodeElementIndex returns -1 for end of structure; any index outside 0..2
        // goes to unknownField and returns null.
        while (decoding != 0) {
            final int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            SerializationErrors.unknownField(index);
                            return null;
                        }
                        // The current value is passed in, so a repeated key is decoded against
                        // what was read before.
                        image = (List)composite.decodeNullableSerializableElement(descriptor, 2, (Serializer)childSerializers[2].getValue(), image);
                        seenMask |= 0x4;
                    }
                    else {
                        maxLevel = (String)composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, maxLevel);
                        seenMask |= 0x2;
                    }
                }
                else {
                    refTime = composite.decodeStringElement(descriptor, 0);
                    seenMask |= 0x1;
                }
            }
            else {
                decoding = 0;
            }
        }
        composite.endStructure(descriptor);
        return new TsunamiResult(seenMask, refTime, maxLevel, image);
    }
    
    @Override
    public final Serializer[] childSerializers() {
        final Lazy[] childSerializers = TsunamiResult.childSerializers;
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Order must match the element indices: a required string, then nullable MaxLevel and
        // nullable Image.
        return new Serializer[]{stringSerializer, BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable((Serializer)childSerializers[2].getValue())};
    }
    
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final TsunamiResult tsunamiResult = (TsunamiResult)o;
        final SchemaDescriptor descriptor = TsunamiResultSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final Lazy[] childSerializers = TsunamiResult.childSerializers;
        final String refTime = tsunamiResult.refTime;
        final List image = tsunamiResult.image;
        final String maxLevel = tsunamiResult.maxLevel;
        composite.encodeStringElement(descriptor, 0, refTime);
        // RefTime is always written; the optional fields are left out when null unless the encoder
        // is set to encode defaults.
        if (composite.shouldEncodeDefaults(descriptor) || maxLevel != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, maxLevel);
        }
        if (composite.shouldEncodeDefaults(descriptor) || image != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, (Serializer)childSerializers[2].getValue(), image);
        }
        composite.endStructure(descriptor);
    }
    
    @Override
    public final SchemaDescriptor getDescriptor() {
        return TsunamiResultSerializer.descriptor;
    }
}
