/*
 * Converts MapSnowDepthResponse with kotlinx.serialization as two elements: observation as a
 * string at index 0 and dataList at index 1. The list serializer comes from the model's lazy
 * CHILD_SERIALIZERS array. The single INSTANCE shares one descriptor built when the class loads.
 */
package unnamed;

import java.util.List;

public final class MapSnowDepthResponseSerializer implements GeneratedSerializer {

    public static final MapSnowDepthResponseSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        MapSnowDepthResponseSerializer mapSnowDepthResponseSerializer = new MapSnowDepthResponseSerializer();
        INSTANCE = mapSnowDepthResponseSerializer;
        // Both elements are added as not optional, and the order of addElement calls fixes the
        // indexes used below.
        GeneratedDescriptor d = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.info.MapSnowDepthResponse", mapSnowDepthResponseSerializer, 2);
        d.addElement("observation", false);
        d.addElement("dataList", false);
        descriptor = d;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDesc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDesc);
        Lazy[] lazyArr = MapSnowDepthResponse.CHILD_SERIALIZERS;
        boolean reading = true;
        int seenMask = 0;
        String str = null;
        List list = null;
        // Elements may arrive in any order, and index -1 ends the loop. Each decoded element sets
        // its own bit in seenMask, 1 for observation and 2 for dataList, and the constructor
        // receives that mask.
        while (reading) {
            int index = composite.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    // Any index other than 0 or 1 is reported as an unknown field.
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
                // The list read so far is passed as the previous value when decoding a repeated
                // dataList element.
                list = (List) composite.decodeSerializableElement(serialDesc, 1, (Serializer) lazyArr[1].getValue(), list);
                seenMask |= 2;
            } else {
                str = composite.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            }
        }
        composite.endStructure(serialDesc);
        return new MapSnowDepthResponse(seenMask, str, list);
    }

    /**
     * Order must match the element indexes: the string serializer for 0, the lazy list serializer
     * for 1.
     */
    @Override
    public final Serializer[] childSerializers() {
        Lazy[] lazyArr = MapSnowDepthResponse.CHILD_SERIALIZERS;
        return new Serializer[]{StringSerializer.INSTANCE, (Serializer) lazyArr[1].getValue()};
    }

    /**
     * Writes both fields in index order; a null value throws at getClass.
     */
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MapSnowDepthResponse value = (MapSnowDepthResponse) obj;
        value.getClass();
        SchemaDescriptor serialDesc = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDesc);
        Lazy[] lazyArr = MapSnowDepthResponse.CHILD_SERIALIZERS;
        compositeEncoder.encodeStringElement(serialDesc, 0, value.observation);
        compositeEncoder.encodeSerializableElement(serialDesc, 1, (Serializer) lazyArr[1].getValue(), value.dataList);
        compositeEncoder.endStructure(serialDesc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
