/*
 * Writes and reads the Properties entry of a radar snow depth response. The entry holds a Summary
 * at index 0 and a weatherList at index 1, and both are registered as required. The list
 * serializer is not fixed in this class; it is taken from
 * RadarSnowDepthProperties.childSerializers[1] and resolved through Lazy each time, so that array
 * must hold it at index 1. The static block creates INSTANCE and the descriptor once, and all
 * three methods use that one descriptor.
 */
package unnamed;

import java.util.List;

public final class RadarSnowDepthPropertiesSerializer implements GeneratedSerializer {
    private static final SchemaDescriptor descriptor;

    public static final RadarSnowDepthPropertiesSerializer INSTANCE;

    @Override
    public final SchemaDescriptor getDescriptor() { return descriptor; }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{
                SummarySerializer.INSTANCE,
                (Serializer) RadarSnowDepthProperties.childSerializers[1].getValue()
        };
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RadarSnowDepthProperties properties = (RadarSnowDepthProperties) value;
        properties.getClass();
        final SchemaDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Both elements are always written, with no check for null or defaults.
        composite.encodeSerializableElement(desc, 0, SummarySerializer.INSTANCE, properties.summary);
        composite.encodeSerializableElement(desc, 1,
                (Serializer) RadarSnowDepthProperties.childSerializers[1].getValue()
                , properties.weatherList);
        composite.endStructure(desc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // The lazy array is read once before the loop, and slot 1 is resolved only if weatherList
        // appears in the input.
        Lazy[] lazys = RadarSnowDepthProperties.childSerializers;
        Summary summary = null;
        List weatherList = null;
        // mask bit 1 marks summary and bit 2 marks weatherList. For example, input holding only
        // summary ends with mask 1 and a null weatherList, and both go to the constructor as they
        // are.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    summary = (Summary) composite.decodeSerializableElement(desc, 0, SummarySerializer.INSTANCE, summary);
                    mask |= 1;
                    break;
                case 1:
                    weatherList = (List) composite.decodeSerializableElement(desc, 1, (Serializer) lazys[1].getValue(), weatherList);
                    mask |= 2;
                    break;
                default:
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        composite.endStructure(desc);
        // The constructor takes mask first, then summary, then weatherList.
        return new RadarSnowDepthProperties(mask, summary, weatherList);
    }

    static {
        RadarSnowDepthPropertiesSerializer instance = new RadarSnowDepthPropertiesSerializer();
        INSTANCE = instance;
        GeneratedDescriptor g = new GeneratedDescriptor(
                "jp.co.weltalin.android.weather.data.radar.map.point.RadarSnowDepthResponse.Properties"
                , instance, 2);
        // false marks the element as required.
        g.addElement("summary", false);
        g.addElement("weatherList", false);
        descriptor = g;
    }

}
