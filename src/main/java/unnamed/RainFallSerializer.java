/*
 * Converts a rainfall summary to and from a structured encoding with one shared instance and a
 * static descriptor. The five fields are a boolean, a string time, an int timeLeft, a double rain
 * and an int rainsnow. deserialize collects the fields in whatever order the decoder reports them,
 * records each arrival in a bit mask and passes the mask with the values to the RainFall
 * constructor. serialize writes all five fields in index order with no omissions.
 */
package unnamed;

public final class RainFallSerializer implements GeneratedSerializer {
    public static final RainFallSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        RainFallSerializer instance = new RainFallSerializer();
        INSTANCE = instance;
        // All five elements are registered as required, and their order here fixes indices 0 to 4.
        GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.point.RadarResponse.Feature.Properties.Summary.RainFall", instance, 5);
        pluginGeneratedSerialDescriptor.addElement("rainfall", false);
        pluginGeneratedSerialDescriptor.addElement("time", false);
        pluginGeneratedSerialDescriptor.addElement("timeLeft", false);
        pluginGeneratedSerialDescriptor.addElement("rain", false);
        pluginGeneratedSerialDescriptor.addElement("rainsnow", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Object time = null;
        int seenMask = 0;
        boolean decoding = true;
        // The primitive fields start at false, 0 and 0.0, so a field missing from the input
        // reaches the constructor as that default with its mask bit clear.
        boolean rainfall = false;
        int timeLeft = 0;
        double rain = 0.0d;
        int rainsnow = 0;
        // Bits 1, 2, 4, 8 and 16 mark elements 0 to 4. An input with only time and rain gives 2 |
        // 8 = 10.
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                rainfall = beginStructure.decodeBooleanElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                time = beginStructure.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (decodeElementIndex == 2) {
                timeLeft = beginStructure.decodeIntElement(serialDescriptor, 2);
                seenMask |= 4;
            } else if (decodeElementIndex == 3) {
                rain = beginStructure.decodeDoubleElement(serialDescriptor, 3);
                seenMask |= 8;
            } else if (decodeElementIndex == 4) {
                rainsnow = beginStructure.decodeIntElement(serialDescriptor, 4);
                seenMask |= 16;
            } else {
                // Any index above 4 is passed to throwUnknownField, and null is returned if that
                // call comes back.
                MultiDelegate.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The constructor arguments follow the descriptor order after the mask.
        return new RainFall(seenMask, rainfall, (String) time, timeLeft, rain, rainsnow);
    }

    @Override
    public final Serializer[] childSerializers() {
        // Serializer order must match element indices: boolean, string, int, double, int.
        return new Serializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RainFall rainFall = (RainFall) obj;
        rainFall.getClass();
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        beginStructure.encodeBooleanElement(serialDescriptor, 0, rainFall.rainfall);
        beginStructure.encodeStringElement(serialDescriptor, 1, rainFall.time);
        // encodeIntElement takes the index first and the descriptor last, unlike the other encode
        // calls here.
        beginStructure.encodeIntElement(2, rainFall.timeLeft, serialDescriptor);
        beginStructure.encodeDoubleElement(serialDescriptor, 3, rainFall.rain);
        // Element 4, serialized as "rainsnow", is read from the rainSnow field.
        beginStructure.encodeIntElement(4, rainFall.rainSnow, serialDescriptor);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
