/*
 * A serializer for MapThunderResponse with two required elements: observation as a string, then
 * dataList using the list serializer at index 1 of MapThunderResponse.childSerializers.
 * deserialize reads elements in any order until the decoder reports the end, records a presence
 * bit for each and passes the mask to the response's constructor. serialize always writes both
 * elements in index order. INSTANCE is the shared serializer, and the descriptor is built once, in
 * the static block.
 */
package unnamed;

import java.util.List;

public final class MapThunderResponseSerializer implements GeneratedSerializer {
    public static final MapThunderResponseSerializer INSTANCE = new MapThunderResponseSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // The descriptor has exactly two elements, and false marks each as not optional, so both
        // must be present in input.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.info.MapThunderResponse", INSTANCE, 2);
        generatedDescriptor.addElement("observation", false);
        generatedDescriptor.addElement("dataList", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor2);
        Lazy[] serializers = MapThunderResponse.childSerializers;
        boolean z = true;
        String stringElement = null;
        List list = null;
        // The presence mask gets bit 1 for observation and bit 2 for dataList. For example, when
        // only observation was decoded the mask is 1.
        int i = 0;
        while (z) {
            int index = compositeDecoder.decodeElementIndex(descriptor2);
            // -1 is the decoder's end-of-structure signal, which ends the loop.
            if (index == -1) {
                z = false;
            } else if (index == 0) {
                stringElement = compositeDecoder.decodeStringElement(descriptor2, 0);
                i |= 1;
            } else {
                if (index != 1) {
                    // Any index other than 0 or 1 is rejected through throwUnknownField.
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
                // The previously decoded list is passed as the old value, so a repeated dataList
                // element is decoded with the earlier one available.
                list = (List) compositeDecoder.decodeSerializableElement(descriptor2, 1, (Serializer) serializers[1].getValue(), list);
                i |= 2;
            }
        }
        compositeDecoder.endStructure(descriptor2);
        return new MapThunderResponse(i, stringElement, list);
    }

    @Override
    public final Serializer[] childSerializers() {
        Lazy[] serializers = MapThunderResponse.childSerializers;
        // The order here must match the descriptor's element indices: the string at 0 and the list
        // at 1.
        return new Serializer[]{StringSerializer.INSTANCE, (Serializer) serializers[1].getValue()};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MapThunderResponse value = (MapThunderResponse) obj;
        value.getClass();
        SchemaDescriptor descriptor2 = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor2);
        Lazy[] serializers = MapThunderResponse.childSerializers;
        compositeEncoder.encodeStringElement(descriptor2, 0, value.observation);
        compositeEncoder.encodeSerializableElement(descriptor2, 1, (Serializer) serializers[1].getValue(), value.dataList);
        compositeEncoder.endStructure(descriptor2);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
