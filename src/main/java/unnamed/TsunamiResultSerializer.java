package unnamed;

import java.util.List;

/**
 * Serializer for TsunamiResult with four elements. Their order in the descriptor fixes the indices
 * 0 to 3 used by deserialize, childSerializers and the presence bit mask.
 */
public final class TsunamiResultSerializer implements GeneratedSerializer {
    public static final TsunamiResultSerializer INSTANCE = new TsunamiResultSerializer();
    private static final SerialDescriptor descriptor;

    static {
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponseForRadar.Result", INSTANCE, 4);
        // RefTime is added with false; the other three are added with true. These three are the
        // fields that serialize can leave out when they hold their empty value.
        builder.addElement("RefTime", false);
        builder.addElement("Earthquake", true);
        builder.addElement("Level", true);
        builder.addElement("Observation", true);
        descriptor = builder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = TsunamiResultSerializer.descriptor;
        CompositeDecoder composite = decoder.c(descriptor);
        Lazy[] serializers = TsunamiResult.serializers;
        int decoding = 1;
        // Each element read sets its own bit: RefTime 1, Earthquake 2, Level 4, Observation 8. For
        // example, reading only RefTime and Level gives 5. The mask is passed to the TsunamiResult
        // constructor with the values.
        int bitMask = 0;
        String refTime = null;
        List earthquake = null;
        List level = null;
        TsunamiObservation observation = null;
        while (decoding != 0) {
            // An index of -1 ends the loop. Any index outside 0 to 3 goes to throwUnknownField.
            int index = composite.i(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                observation = (TsunamiObservation) composite.p(descriptor, 3, TsunamiObservationSerializer.INSTANCE, observation);
                                bitMask |= 8;
                                continue;
                            }
                            SerializationErrors.throwUnknownField(index);
                            return null;
                        }
                        level = (List) composite.p(descriptor, 2, (KSerializer) serializers[2].getValue(), level);
                        bitMask |= 4;
                        continue;
                    }
                    earthquake = (List) composite.p(descriptor, 1, (KSerializer) serializers[1].getValue(), earthquake);
                    bitMask |= 2;
                    continue;
                }
                refTime = composite.l(descriptor, 0);
                bitMask |= 1;
                continue;
            }
            decoding = 0;
        }
        composite.a(descriptor);
        // Elements that were never read are passed as null, with their bit clear.
        return new TsunamiResult(bitMask, refTime, earthquake, level, observation);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = TsunamiResult.serializers;
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue(), (KSerializer) serializers[2].getValue(), TsunamiObservationSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TsunamiResult result = (TsunamiResult) value;
        result.getClass();
        SerialDescriptor descriptor = TsunamiResultSerializer.descriptor;
        CompositeEncoder composite = encoder.c(descriptor);
        Lazy[] serializers = TsunamiResult.serializers;
        String refTime = result.refTime;
        TsunamiObservation observation = result.observation;
        List level = result.level;
        List earthquake = result.earthquake;
        // RefTime is always written, with no default check.
        composite.w(descriptor, 0, refTime);
        boolean shouldEncode = composite.e(descriptor);
        EmptyList emptyList = EmptyList.INSTANCE;
        // Earthquake is written when the check on the descriptor is true or the list is not
        // EmptyList.INSTANCE. An empty list can therefore be absent from the output.
        if (shouldEncode || !Intrinsics.areEqual(earthquake, emptyList)) {
            composite.n(descriptor, 1, (KSerializer) serializers[1].getValue(), earthquake);
        }
        if (composite.e(descriptor) || !Intrinsics.areEqual(level, emptyList)) {
            composite.n(descriptor, 2, (KSerializer) serializers[2].getValue(), level);
        }
        // The observation is compared with a freshly built TsunamiObservation, so it is left out
        // when it equals that default.
        if (composite.e(descriptor) || !Intrinsics.areEqual(observation, new TsunamiObservation())) {
            composite.n(descriptor, 3, TsunamiObservationSerializer.INSTANCE, observation);
        }
        composite.a(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
