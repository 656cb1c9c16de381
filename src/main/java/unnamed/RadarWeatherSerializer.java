/*
 * Serializer for a weather record of five elements: date, rain, rainsnow, type and strength. The
 * static descriptor fixes them at indices 0 to 4. deserialize, serialize and childSerializers all
 * use those same indices, with the types string, double, int, string and string.
 */
package unnamed;

public final class RadarWeatherSerializer implements StructuredSerializer {
    public static final RadarWeatherSerializer INSTANCE = new RadarWeatherSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 5 given here must match the five addElement calls below, whose order
        // sets each element's index.
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.radar.map.point.RadarResponse.Feature.Properties.Weather", INSTANCE, 5);
        builder.addElement("date", false);
        builder.addElement("rain", false);
        builder.addElement("rainsnow", false);
        builder.addElement("type", false);
        builder.addElement("strength", false);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = RadarWeatherSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // seen is a bitmask in which bit i is set once element i is read: date 1, rain 2, rainsnow
        // 4, type 8, strength 16. A record holding all five gives 31.
        int seen = 0;
        int rainSnow = 0;
        String date = null;
        String type = null;
        String strength = null;
        // Elements that never appear keep these defaults: null for the strings, 0.0 for rain and 0
        // for rainSnow.
        double rain = 0.0D;
        boolean reading = true;

        while (reading) {
            // decodeElementIndex returns -1 when no elements remain; the loop then stops and the
            // structure is closed.
            int index = composite.decodeElementIndex(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                date = composite.decodeStringElement(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                rain = composite.decodeDoubleElement(descriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                rainSnow = composite.decodeIntElement(descriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                type = composite.decodeStringElement(descriptor, 3);
                seen |= 8;
            } else if (index == 4) {
                strength = composite.decodeStringElement(descriptor, 4);
                seen |= 16;
            } else {
                // An index outside 0 to 4 goes to throwUnknownField; the null return is reached
                // only if that call returns.
                SerializationErrors.throwUnknownField(index);
                return null;
            }
        }

        composite.endStructure(descriptor);
        // The mask goes to RadarWeather along with the values, and any absent value is still at
        // its default.
        return new RadarWeather(seen, date, rain, rainSnow, type, strength);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RadarWeather weather = (RadarWeather)value;
        // getClass makes a null value fail before the structure is opened.
        weather.getClass();
        SerialDescriptor descriptor = RadarWeatherSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        composite.encodeStringElement(descriptor, 0, weather.date);
        composite.encodeDoubleElement(descriptor, 1, weather.rain);
        // encodeIntElement takes the index first and the descriptor last, unlike the other element
        // writers here.
        composite.encodeIntElement(2, weather.rainSnow, descriptor);
        composite.encodeStringElement(descriptor, 3, weather.type);
        composite.encodeStringElement(descriptor, 4, weather.strength);
        composite.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
