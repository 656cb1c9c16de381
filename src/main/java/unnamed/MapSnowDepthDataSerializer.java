/*
 * Converts TileLayerData to and from a structure of three string elements, time, tileset and
 * layer, at indices 0, 1 and 2. The descriptor is built once in the static initializer along with
 * the shared INSTANCE. deserialize, serialize and childSerializers all rely on that element order.
 */
package unnamed;

public final class MapSnowDepthDataSerializer implements GeneratedSerializer {
    public static final MapSnowDepthDataSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        MapSnowDepthDataSerializer mapSnowDepthDataSerializer = new MapSnowDepthDataSerializer();
        INSTANCE = mapSnowDepthDataSerializer;
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.info.MapSnowDepthResponse.Data", mapSnowDepthDataSerializer, 3);
        generatedDescriptor.addElement("time", false);
        generatedDescriptor.addElement("tileset", false);
        generatedDescriptor.addElement("layer", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor2 = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        boolean z = true;
        String str = null;
        String str2 = null;
        String str3 = null;
        int i = 0;
        // Reads elements in whatever order the decoder yields them until it returns -1. Each index
        // stores its string and sets a presence bit in i. Example: time and layer only give i = 1
        // | 4 = 5, with str2 still null, while all three give 7. The mask goes to TileLayerData
        // along with the values.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                str = beginStructure.decodeStringElement(descriptor2, 0);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                str2 = beginStructure.decodeStringElement(descriptor2, 1);
                i |= 2;
            } else if (decodeElementIndex != 2) {
                // Any other index is passed to MultiDelegate.throwUnknownField; the return null
                // runs only if that call returns.
                MultiDelegate.throwUnknownField(decodeElementIndex);
                return null;
            } else {
                str3 = beginStructure.decodeStringElement(descriptor2, 2);
                i |= 4;
            }
        }
        beginStructure.endStructure(descriptor2);
        return new TileLayerData(i, str, str2, str3);
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer per element, in descriptor index order.
        return new Serializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TileLayerData tileLayerData = (TileLayerData) obj;
        tileLayerData.getClass();
        SchemaDescriptor descriptor2 = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        // Writes all three elements unconditionally, in index order 0 to 2.
        beginStructure.encodeStringElement(descriptor2, 0, tileLayerData.time);
        beginStructure.encodeStringElement(descriptor2, 1, tileLayerData.tileSet);
        beginStructure.encodeStringElement(descriptor2, 2, tileLayerData.layer);
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
