/*
 * Converts CenterPressure objects to and from a structure with a single string element at index 0.
 * A shared singleton owns a static descriptor that is built once. deserialize and serialize each
 * open and close a structure on that descriptor, and childSerializers reports the string
 * serializer for the one element.
 */
package unnamed;

public final class CenterPressureSerializer implements GeneratedSerializer {
    public static final CenterPressureSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        CenterPressureSerializer centerPressureSerializer = new CenterPressureSerializer();
        INSTANCE = centerPressureSerializer;
        // The descriptor is registered with one element, and the element added next takes index 0
        // under the name "0".
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.CenterPressure", centerPressureSerializer, 1);
        generatedDescriptor.addElement("0", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(schemaDescriptor);
        String str = null;
        int i2 = 0;
        boolean z2 = true;
        while (z2) {
            // The loop ends when the decoder returns -1, and any index other than 0 goes to
            // throwUnknownField.
            int i3 = compositeDecoder.decodeElementIndex(schemaDescriptor);
            if (i3 != -1) {
                if (i3 != 0) {
                    MultiDelegate.throwUnknownField(i3);
                    return null;
                }
                str = compositeDecoder.decodeStringElement(schemaDescriptor, 0);
                // i2 records that element 0 was seen. When the input omits it, i2 stays 0 and str
                // stays null, and both are passed to the CenterPressure constructor.
                i2 = 1;
            } else {
                z2 = false;
            }
        }
        compositeDecoder.endStructure(schemaDescriptor);
        return new CenterPressure(i2, str);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        CenterPressure centerPressure = (CenterPressure) obj;
        // Dereferences the object so that a null fails here, before a structure is begun.
        centerPressure.getClass();
        SchemaDescriptor schemaDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(schemaDescriptor);
        compositeEncoder.encodeStringElement(schemaDescriptor, 0, centerPressure.value);
        compositeEncoder.endStructure(schemaDescriptor);
    }
}
