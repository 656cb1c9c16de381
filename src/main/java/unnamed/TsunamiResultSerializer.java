/*
 * Converts TsunamiResult objects to and from an encoded form for two schemas: the outer serializer
 * handles RefTime, Earthquake, Level and Observation, and the nested one handles RefTime, MaxLevel
 * and Image. Each deserialize loops over element indices, fills locals, records in a bitmask which
 * elements arrived, and passes that mask to a TsunamiResult constructor. Each serialize always
 * writes RefTime. It writes the other fields only when they differ from their defaults or when the
 * composite encoder's check (e or shouldEncodeDefaults) returns true. Both serializers are
 * singletons whose descriptors are built once in static initialisers.
 */
package unnamed;

import java.util.List;

public final class TsunamiResultSerializer implements GeneratedSerializer {
    /**
     * The field initialiser runs before the static block below, so the descriptor built there can
     * reference INSTANCE.
     */
    public static final TsunamiResultSerializer INSTANCE = new TsunamiResultSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Element order fixes indices 0 to 3, and these must match the index checks in deserialize
        // and the array returned by childSerializers.
        ClassDescriptorBuilder builder = new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponseForRadar.Result", INSTANCE, 4);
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
        // One bit per element in index order: 1 RefTime, 2 Earthquake, 4 Level, 8 Observation.
        // Example: input holding only RefTime and Level yields 5.
        int bitMask = 0;
        String refTime = null;
        List earthquake = null;
        List level = null;
        TsunamiObservation observation = null;
        while (decoding != 0) {
            int index = composite.i(descriptor);
            // An index of -1 ends the loop; 0 to 3 fill one local and set its bit; any other index
            // goes to throwUnknownField and returns null.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                // Each call also receives the value decoded so far for that
                                // element, which is null on first sight.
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
        // Paired with the decoder.c call at the top of the method.
        composite.a(descriptor);
        // Elements that never arrived are passed as null with their bit clear.
        return new TsunamiResult(bitMask, refTime, earthquake, level, observation);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order matches element indices 0 to 3; the two list serializers come lazily from
        // TsunamiResult.serializers.
        Lazy[] serializers = TsunamiResult.serializers;
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue(), (KSerializer) serializers[2].getValue(), TsunamiObservationSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        TsunamiResult result = (TsunamiResult) value;
        // Forces a NullPointerException for a null value before anything is written.
        result.getClass();
        SerialDescriptor descriptor = TsunamiResultSerializer.descriptor;
        CompositeEncoder composite = encoder.c(descriptor);
        Lazy[] serializers = TsunamiResult.serializers;
        String refTime = result.refTime;
        TsunamiObservation observation = result.observation;
        List level = result.level;
        List earthquake = result.earthquake;
        // RefTime is written unconditionally; each later field depends on composite.e(descriptor)
        // or on differing from its default.
        composite.w(descriptor, 0, refTime);
        boolean shouldEncode = composite.e(descriptor);
        EmptyList emptyList = EmptyList.INSTANCE;
        // A list equal to EmptyList.INSTANCE under List equality, which covers any empty list, is
        // skipped unless composite.e returns true; a null list is not equal and is written.
        if (shouldEncode || !Intrinsics.areEqual(earthquake, emptyList)) {
            composite.n(descriptor, 1, (KSerializer) serializers[1].getValue(), earthquake);
        }
        if (composite.e(descriptor) || !Intrinsics.areEqual(level, emptyList)) {
            composite.n(descriptor, 2, (KSerializer) serializers[2].getValue(), level);
        }
        // Observation is compared with a freshly built TsunamiObservation(), so whether it is
        // skipped depends on TsunamiObservation.equals.
        if (composite.e(descriptor) || !Intrinsics.areEqual(observation, new TsunamiObservation())) {
            composite.n(descriptor, 3, TsunamiObservationSerializer.INSTANCE, observation);
        }
        composite.a(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Serializer for the three-element schema RefTime, MaxLevel and Image. It builds TsunamiResult
     * through its four-argument constructor and takes the Image list serializer from
     * TsunamiResult.childSerializers.
     */
    public static final class ResponseResultSerializer implements GeneratedSerializer {
        public static final ResponseResultSerializer INSTANCE;
        private static final SchemaDescriptor descriptor;

        static {
            // INSTANCE is assigned first in the block because the descriptor constructor receives
            // it.
            INSTANCE = new ResponseResultSerializer();
            final GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponse.Result", ResponseResultSerializer.INSTANCE, 3);
            generatedDescriptor.addElement("RefTime", false);
            generatedDescriptor.addElement("MaxLevel", true);
            generatedDescriptor.addElement("Image", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final Object deserialize(final Decoder decoder) {
            final SchemaDescriptor descriptor = ResponseResultSerializer.descriptor;
            final CompositeDecoder composite = decoder.beginStructure(descriptor);
            final Lazy[] childSerializers = TsunamiResult.childSerializers;
            int decoding = 1;
            // Bits: 1 RefTime, 2 MaxLevel, 4 Image. Example: RefTime and Image only give 5.
            int seenMask = 0;
            String refTime = null;
            String maxLevel = null;
            List image = null;
            while (decoding != 0) {
                final int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                // Any index other than -1 and 0 to 2 is reported, and deserialize
                                // returns null.
                                SerializationErrors.unknownField(index);
                                return null;
                            }
                            // Image and MaxLevel use nullable decoding, so an explicit null in the
                            // input is accepted.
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
            // Both optional elements are wrapped with BuiltinSerializers.nullable, in index order.
            return new Serializer[]{stringSerializer, BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable((Serializer)childSerializers[2].getValue())};
        }

        @Override
        public final void serialize(final Encoder encoder, final Object o) {
            final TsunamiResult tsunamiResult = (TsunamiResult)o;
            final SchemaDescriptor descriptor = ResponseResultSerializer.descriptor;
            final CompositeEncoder composite = encoder.beginStructure(descriptor);
            final Lazy[] childSerializers = TsunamiResult.childSerializers;
            final String refTime = tsunamiResult.refTime;
            final List image = tsunamiResult.image;
            final String maxLevel = tsunamiResult.maxLevel;
            composite.encodeStringElement(descriptor, 0, refTime);
            // null is the default for MaxLevel and Image: a null value is omitted unless
            // shouldEncodeDefaults returns true.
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
            return ResponseResultSerializer.descriptor;
        }
    }
}
