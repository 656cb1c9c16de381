/*
 * Encodes and decodes a TsunamiObservation as a structure with one required element named Point.
 * Point is a list whose serializer comes lazily from TsunamiObservation.childSerializers. The
 * static block builds the descriptor once, and both directions share it through INSTANCE.
 */
package unnamed;

import java.util.List;

public final class TsunamiObservationSerializer implements GeneratedSerializer {
    public static final TsunamiObservationSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        TsunamiObservationSerializer tsunamiObservationSerializer = new TsunamiObservationSerializer();
        INSTANCE = tsunamiObservationSerializer;
        GeneratedDescriptor cg = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponseForRadar.Observation",tsunamiObservationSerializer,1);
        // false marks Point as not optional.
        cg.addElement("Point", false);
        descriptor = cg;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int index;

        SchemaDescriptor descriptor = TsunamiObservationSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] lazyArr = TsunamiObservation.childSerializers;
        boolean reading = true;
        List pointItems = null;

        int seenMask = 0;
        while (reading) {
            // -1 signals the end of the structure; any index other than 0 goes to
            // throwUnknownField.
            index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    Serializer serializer2 = (Serializer) lazyArr[0].getValue();
                    // The previous pointItems is passed as the old value, so a repeated Point
                    // element is decoded with the earlier list available.
                    pointItems = (List) compositeDecoder.decodeSerializableElement(descriptor, 0, serializer2, pointItems);
                    // Bit 0 of seenMask records that Point was read; if Point never appears, 0 and
                    // a null list reach the constructor.
                    seenMask = 1;
                    break;
                default:
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        // endStructure runs only after decodeElementIndex has returned -1.
        compositeDecoder.endStructure(descriptor);
        return new TsunamiObservation(pointItems, seenMask);
    }

    @Override
    public final Serializer[] childSerializers() {
        Object value = TsunamiObservation.childSerializers[0].getValue();
        Serializer serializer2 = (Serializer)value;
        return new Serializer[]{ serializer2 };
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TsunamiObservation observation = (TsunamiObservation)obj;

        observation.getClass();
        SchemaDescriptor descriptor = TsunamiObservationSerializer.descriptor;
        CompositeEncoder encode = encoder.beginStructure(descriptor);

        Lazy lazy = TsunamiObservation.childSerializers[0];
        Object value = lazy.getValue();
        Serializer serializer = (Serializer)value;

        // The points list is written as element 0 with the same lazy serializer used for decoding.
        encode.encodeSerializableElement(descriptor, 0, serializer, observation.points);
        encode.endStructure(descriptor);
    }
}
