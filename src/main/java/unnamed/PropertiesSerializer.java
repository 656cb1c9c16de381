/*
 * Serializer for a radar feature's properties, made of a required summary and an optional,
 * nullable weather list. deserialize reads elements by index into locals, builds a seen bit mask
 * and passes it to the Properties2 constructor. serialize writes the summary and writes the list
 * only under the condition noted below. The descriptor and elementSerializers use the same index
 * order.
 */
package unnamed;

public final class PropertiesSerializer implements GeneratedSerializer {
    public static final PropertiesSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        INSTANCE = new PropertiesSerializer();
        // Two elements: index 0 "summary" is required, and index 1 "weatherList" is optional.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.point.RadarResponse.Feature.Properties", PropertiesSerializer.INSTANCE, 2);
        generatedDescriptor.addElement("summary", false);
        generatedDescriptor.addElement("weatherList", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = PropertiesSerializer.descriptor;
        CompositeDecoder input = decoder.begin(descriptor);
        WeatherList weatherList = null;
        boolean reading = true;
        RadarSummary summary = null;
        int seen = 0;
        while(reading) {
            // The decoder returns element indices in any order until -1. Each read passes in the
            // previous local, so a repeated element is merged or replaced by its serializer.
            int index = input.nextElementIndex(descriptor);
            switch(index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    summary = (RadarSummary)input.readSerializable(descriptor, 0, RadarSummarySerializer.INSTANCE, summary);
                    // Bit 0 marks summary and bit 1 marks weatherList. If only summary arrives,
                    // seen is 1.
                    seen |= 1;
                    break;
                }
                case 1: {
                    weatherList = (WeatherList)input.readNullable(descriptor, 1, WeatherListSerializer.INSTANCE, weatherList);
                    seen |= 2;
                    break;
                }
                default: {
                    // Any index other than -1, 0 or 1 goes to throwUnknownField, and the return
                    // null after it runs only if that call returns.
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
            }
        }
        input.end(descriptor);
        // Properties2 receives the mask and decides what an absent element means.
        return new Properties2(seen, summary, weatherList);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return PropertiesSerializer.descriptor;
    }

    @Override
    public final Serializer[] elementSerializers() {
        // The order must match descriptor indices. The list serializer is nullable because
        // weatherList may be null.
        return new Serializer[]{RadarSummarySerializer.INSTANCE, MessageUtils.makeNullableSerializer(WeatherListSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Properties2 properties = (Properties2)value;
        // A null value throws before anything is written.
        properties.getClass();
        SchemaDescriptor descriptor = PropertiesSerializer.descriptor;
        CompositeEncoder output = encoder.begin(descriptor);
        output.writeSerializable(descriptor, 0, RadarSummarySerializer.INSTANCE, properties.summary);
        // the optional list is written only when set or when defaults are encoded
        if(output.shouldWriteDefault(descriptor) || properties.weatherList != null) {
            output.writeNullable(descriptor, 1, WeatherListSerializer.INSTANCE, properties.weatherList);
        }
        output.end(descriptor);
    }
}
