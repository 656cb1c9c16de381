/*
 * Reads and writes a nine-element structure whose elements are, by index, RefTime,
 * ObservationTime, Intensity, Location, CenterPressure, MaxWindSpeed, InstWindSpeed,
 * MovingDirection and MovingSpeed. Six are plain strings, and the other three (indices 4, 6 and 8)
 * use their own nested serializers. Decoding fills one local per element and sets bit 1 << index
 * in a mask as each arrives. It then passes the mask and all nine values to the Estimated
 * constructor. Encoding defers the element writes to Estimated.write.
 */
package unnamed;

public final class TyphoonEstimatedSerializer implements GeneratedSerializer {
    public static final TyphoonEstimatedSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        TyphoonEstimatedSerializer typhoonEstimatedSerializer = new TyphoonEstimatedSerializer();
        INSTANCE = typhoonEstimatedSerializer;
        // The element count 9 must match the number of addElement calls that follow, and their
        // order fixes each name's index.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Estimated", typhoonEstimatedSerializer, 9);
        generatedDescriptor.addElement("RefTime", false);
        generatedDescriptor.addElement("ObservationTime", false);
        generatedDescriptor.addElement("Intensity", false);
        generatedDescriptor.addElement("Location", false);
        generatedDescriptor.addElement("CenterPressure", false);
        generatedDescriptor.addElement("MaxWindSpeed", false);
        generatedDescriptor.addElement("InstWindSpeed", false);
        generatedDescriptor.addElement("MovingDirection", false);
        generatedDescriptor.addElement("MovingSpeed", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(schemaDescriptor);
        // i keeps the loop running until -1, and i2 collects the presence bits. An input holding
        // only RefTime and CenterPressure ends with i2 = 1 | 16 = 17, and a complete one ends with
        // 511.
        int i = 1;
        MovingSpeed movingSpeed = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        CenterPressure centerPressure = null;
        String str5 = null;
        InstWindSpeed instWindSpeed = null;
        String str6 = null;
        int i2 = 0;
        while (i != 0) {
            int i3 = compositeDecoder.decodeElementIndex(schemaDescriptor);
            switch (i3) {
                case -1:
                    i = 0;
                    break;
                case 0:
                    str = compositeDecoder.decodeStringElement(schemaDescriptor, 0);
                    i2 |= 1;
                    break;
                case 1:
                    str2 = compositeDecoder.decodeStringElement(schemaDescriptor, 1);
                    i2 |= 2;
                    break;
                case 2:
                    str3 = compositeDecoder.decodeStringElement(schemaDescriptor, 2);
                    i2 |= 4;
                    break;
                case 3:
                    str4 = compositeDecoder.decodeStringElement(schemaDescriptor, 3);
                    i2 |= 8;
                    break;
                case 4:
                    // Nested elements pass their earlier value back to the decoder, so a repeated
                    // key is decoded with the previous result available.
                    centerPressure = (CenterPressure) compositeDecoder.decodeSerializableElement(schemaDescriptor, 4, CenterPressureSerializer.INSTANCE, centerPressure);
                    i2 |= 16;
                    break;
                case 5:
                    str5 = compositeDecoder.decodeStringElement(schemaDescriptor, 5);
                    i2 |= 32;
                    break;
                case 6:
                    instWindSpeed = (InstWindSpeed) compositeDecoder.decodeSerializableElement(schemaDescriptor, 6, InstWindSpeedSerializer.INSTANCE, instWindSpeed);
                    i2 |= 64;
                    break;
                case 7:
                    str6 = compositeDecoder.decodeStringElement(schemaDescriptor, 7);
                    i2 |= 128;
                    break;
                case 8:
                    movingSpeed = (MovingSpeed) compositeDecoder.decodeSerializableElement(schemaDescriptor, 8, MovingSpeedSerializer.INSTANCE, movingSpeed);
                    i2 |= 256;
                    break;
                default:
                    // An index outside 0 to 8 that is not -1 goes to throwUnknownField.
                    MultiDelegate.throwUnknownField(i3);
                    return null;
            }
        }
        compositeDecoder.endStructure(schemaDescriptor);
        // Elements absent from the input stay null and their bits stay clear. The constructor
        // receives the mask first.
        return new Estimated(i2, str, str2, str3, str4, centerPressure, str5, instWindSpeed, str6, movingSpeed);
    }

    @Override
    public final Serializer[] childSerializers() {
        // Entry n serves element n, so this array keeps the descriptor's order, with one
        // serializer for each of the nine elements.
        return new Serializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, CenterPressureSerializer.INSTANCE, StringSerializer.INSTANCE, InstWindSpeedSerializer.INSTANCE, StringSerializer.INSTANCE, MovingSpeedSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Estimated estimated = (Estimated) obj;
        estimated.getClass();
        SchemaDescriptor descriptor2 = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        // Estimated.write emits the fields between beginStructure and endStructure on the same
        // descriptor.
        Estimated.write(estimated, compositeEncoder, descriptor2);
        compositeEncoder.endStructure(descriptor2);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
