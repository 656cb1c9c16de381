/*
 * Converts a six-field location result between object form and a structured encoder or decoder,
 * using one static descriptor whose field order sets the element indices. The first five fields
 * are added with false and are always written. name is added with true and written only when set
 * or when defaults are requested. Decoding collects fields into locals, records which ones arrived
 * in a bit mask and passes that mask with the values to the Result constructor.
 */
package unnamed;

public final class MyLocationResultSerializer implements PluginSerializer {
    public static final MyLocationResultSerializer INSTANCE = new MyLocationResultSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // The capacity of 6 matches the six add calls. name is the only element marked true, which
        // matches the conditional write in serialize.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.myarea.MyLocationResponse.Result", INSTANCE, 6);
        generatedDescriptor.add("jis", false);
        generatedDescriptor.add("cityName", false);
        generatedDescriptor.add("lat", false);
        generatedDescriptor.add("lon", false);
        generatedDescriptor.add("linkFlag", false);
        generatedDescriptor.add("name", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor descriptor = MyLocationResultSerializer.descriptor;
        StructureDecoder structure = decoder.beginStructure(descriptor);
        // Bit n marks element n as read. A full record gives 0x3F, and one without name gives
        // 0x1F.
        int seen = 0;
        // These primitive defaults stand in until a value is read; the mask tells Result which
        // fields were actually read.
        int jis = 0;
        boolean linkFlag = false;
        String cityName = null;
        String name = null;
        float lat = 0.0F;
        float lon = 0.0F;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    jis = structure.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    continue;
                case 1:
                    cityName = structure.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    continue;
                case 2:
                    lat = structure.decodeFloatElement(descriptor, 2);
                    seen |= 4;
                    continue;
                case 3:
                    lon = structure.decodeFloatElement(descriptor, 3);
                    seen |= 8;
                    continue;
                case 4:
                    linkFlag = structure.decodeBooleanElement(descriptor, 4);
                    seen |= 0x10;
                    continue;
                case 5:
                    // The current name is passed in as the previous value for the element.
                    name = (String) structure.decodeNullableSerializableElement(descriptor, 5, StringTypeAdapter.INSTANCE, name);
                    seen |= 0x20;
                    continue;
                default:
                    // Any index outside 0 to 5 is reported through
                    // SerializationErrors.unknownField, and the method then returns null.
                    SerializationErrors.unknownField(index);
                    return null;
            }
        }
        structure.endStructure(descriptor);
        // Result is the class in this package, not kotlin.Result, since this file imports nothing.
        return new Result(seen, jis, cityName, lat, lon, linkFlag, name);
    }

    @Override
    public final Serializer[] childSerializers() {
        StringTypeAdapter stringTypeAdapter = StringTypeAdapter.INSTANCE;
        Serializer nullableName = MessageUtils.makeNullableSerializer(stringTypeAdapter);
        // Array position equals element index. lat and lon at 2 and 3 share the same float
        // serializer instance.
        Serializer[] serializers = new Serializer[6];
        serializers[0] = IntTypeAdapter.INSTANCE;
        serializers[1] = stringTypeAdapter;
        serializers[3] = serializers[2] = FloatTypeAdapter.INSTANCE;
        serializers[4] = BooleanTypeAdapter.INSTANCE;
        serializers[5] = nullableName;
        return serializers;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        Result result = (Result) value;
        SchemaDescriptor descriptor = MyLocationResultSerializer.descriptor;
        StructureEncoder structure = encoder.beginStructure(descriptor);
        int jis = result.jis;
        String name = result.name;
        // encodeIntElement takes the index before the descriptor, unlike the other element writers
        // here.
        structure.encodeIntElement(0, jis, descriptor);
        structure.encodeStringElement(descriptor, 1, result.cityName);
        structure.encodeFloatElement(descriptor, 2, result.lat);
        structure.encodeFloatElement(descriptor, 3, result.lon);
        structure.encodeBooleanElement(descriptor, 4, result.linkFlag);
        // The optional name is written only when set or when defaults are encoded.
        if (structure.shouldEncodeElementDefault(descriptor) || name != null) {
            structure.encodeNullableSerializableElement(descriptor, 5, StringTypeAdapter.INSTANCE, name);
        }
        structure.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
