/*
 * Reads and writes a structure with a single element, "properties", whose nested value is handled
 * by PropertiesSerializer. Decoding loops over element indices until the decoder reports -1, then
 * builds a RadarFeature from a presence mask and the decoded properties. Encoding writes
 * properties at index 0 between beginStructure and endStructure.
 */
package unnamed;

public final class RadarFeatureSerializer implements GeneratedSerializer {
    public static final RadarFeatureSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        RadarFeatureSerializer radarFeatureSerializer = new RadarFeatureSerializer();
        INSTANCE = radarFeatureSerializer;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.point.RadarResponse.Feature", radarFeatureSerializer, 1);
        generatedDescriptor.addElement("properties", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor schemaDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(schemaDescriptor);
        // i keeps the loop running. i2 becomes 1 once properties is decoded and stays 0 if the
        // input lacks it, and it is passed to RadarFeature along with the value.
        int i = 1;
        int i2 = 0;
        FeatureProperties featureProperties = null;
        while (i != 0) {
            int i3 = compositeDecoder.decodeElementIndex(schemaDescriptor);
            if (i3 != -1) {
                if (i3 == 0) {
                    // The earlier value is passed back in, so a repeated properties key is decoded
                    // with the previous result available.
                    featureProperties = (FeatureProperties) compositeDecoder.decodeSerializableElement(schemaDescriptor, 0, PropertiesSerializer.INSTANCE, featureProperties);
                    i2 = 1;
                } else {
                    // Any index other than 0 or -1 goes to throwUnknownField.
                    MultiDelegate.throwUnknownField(i3);
                    return null;
                }
            } else {
                i = 0;
            }
        }
        compositeDecoder.endStructure(schemaDescriptor);
        return new RadarFeature(i2, featureProperties);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{PropertiesSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RadarFeature radarFeature = (RadarFeature) obj;
        radarFeature.getClass();
        SchemaDescriptor descriptor2 = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        compositeEncoder.encodeSerializableElement(descriptor2, 0, PropertiesSerializer.INSTANCE, radarFeature.properties);
        compositeEncoder.endStructure(descriptor2);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
