/*
 * Reads and writes the radar summary structure with five fields. message and now are required, and
 * rainband, rainfall and rainstop are optional and nullable. One descriptor is built statically
 * and shared by both directions. childSerializers lists the serializers in the same element order.
 * Decoding records which fields were seen in a bitmask that is passed to the constructor. Encoding
 * always writes the required fields and writes an optional one only when it is non-null or the
 * encoder asks for defaults.
 */
package unnamed;

public final class RadarSummarySerializer implements GeneratedSerializer {
    /**
     * Initialized before the static block runs, so the descriptor below receives a non-null
     * INSTANCE.
     */
    public static final RadarSummarySerializer INSTANCE = new RadarSummarySerializer();
    private static final SchemaDescriptor descriptor;

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE, NowSerializer.INSTANCE, MessageUtils.makeNullableSerializer(RainBandSerializer.INSTANCE), MessageUtils.makeNullableSerializer(RainFallSerializer.INSTANCE), MessageUtils.makeNullableSerializer(RainStopSerializer.INSTANCE)};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // 5 is the element count. The element indexes 0 to 4 follow the order of the addElement
        // calls.
        GeneratedDescriptor cg = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.point.RadarResponse.Feature.Properties.Summary", INSTANCE, 5);
        // The second argument marks a field as optional.
        cg.addElement("message", false);
        cg.addElement("now", false);
        cg.addElement("rainband", true);
        cg.addElement("rainfall", true);
        cg.addElement("rainstop", true);
        descriptor = cg;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDesc = descriptor;
        DecoderAdapter composite = decoder.beginStructure(serialDesc);
        String message = null;
        Now now = null;
        RainBand rainBand = null;
        RainFall rainFall = null;
        RainStop rainStop = null;
        boolean reading = true;
        // Bit i is set when element i is read. For example, input with only message and rainfall
        // gives 1 | 8 = 9.
        int bitMask0 = 0;
        while (reading) {
            int descriptorIndex = composite.decodeElementIndex(serialDesc);
            switch (descriptorIndex) {
                // -1 means the decoder has no more elements.
                case -1:
                    reading = false;
                    break;
                case 0:
                    message = composite.decodeStringElement(serialDesc, 0);
                    bitMask0 |= 1;
                    break;
                case 1:
                    // The value read so far is passed in, so a repeated element is decoded with
                    // the earlier value available.
                    now = (Now) composite.decodeSerializableElement(serialDesc, 1, NowSerializer.INSTANCE, now);
                    bitMask0 |= 2;
                    break;
                case 2:
                    rainBand = (RainBand) composite.decodeNullableSerializableElement(serialDesc, 2, RainBandSerializer.INSTANCE, rainBand);
                    bitMask0 |= 4;
                    break;
                case 3:
                    rainFall = (RainFall) composite.decodeNullableSerializableElement(serialDesc, 3, RainFallSerializer.INSTANCE, rainFall);
                    bitMask0 |= 8;
                    break;
                case 4:
                    rainStop = (RainStop) composite.decodeNullableSerializableElement(serialDesc, 4, RainStopSerializer.INSTANCE, rainStop);
                    bitMask0 |= 16;
                    break;
                default:
                    // An index outside 0 to 4 is reported as an unknown field, and no object is
                    // built.
                    MultiDelegate.throwUnknownField(descriptorIndex);
                    return null;
            }
        }
        composite.endStructure(serialDesc);
        // The bitmask lets the constructor tell which fields were actually present.
        return new RadarSummary(bitMask0, message, now, rainBand, rainFall, rainStop);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RadarSummary self = (RadarSummary) obj;
        SchemaDescriptor serialDesc = descriptor;
        EncoderAdapter output = encoder.beginStructure(serialDesc);
        String message = self.message;
        RainStop rainStop = self.rainStop;
        RainFall rainFall = self.rainFall;
        RainBand rainBand = self.rainBand;
        String str = message;
        // message and now are written unconditionally.
        output.encodeStringElement(serialDesc, 0, str);
        output.encodeSerializableElement(serialDesc, 1, NowSerializer.INSTANCE, self.now);
        // For example, a null rainBand with shouldEncodeElementDefault false leaves element 2 out
        // of the output entirely.
        if (output.shouldEncodeElementDefault(serialDesc) || rainBand != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, RainBandSerializer.INSTANCE, rainBand);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || rainFall != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, RainFallSerializer.INSTANCE, rainFall);
        }
        if (output.shouldEncodeElementDefault(serialDesc) || rainStop != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, RainStopSerializer.INSTANCE, rainStop);
        }
        output.endStructure(serialDesc);
    }
}
