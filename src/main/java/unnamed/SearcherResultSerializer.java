/*
 * Serializer for a search suggestion result with seven elements: Suggest, Category, Lon, Lat,
 * Code, PrefName and CityName. Lon and Lat are optional and nullable. The rest are required.
 * Deserialize builds a presence bitmask alongside the decoded values and passes it to the
 * SuggestResult constructor, which can then tell missing fields from defaults. Serialize writes
 * the required elements every time and omits Lon and Lat when they are null and the encoder does
 * not ask for defaults.
 */
package unnamed;

public final class SearcherResultSerializer implements GeneratedSerializer {
    public static final SearcherResultSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        SearcherResultSerializer serializer = new SearcherResultSerializer();
        INSTANCE = serializer;
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.area.search.SearcherResponse.Result", serializer, 7);
        generated.addElement("Suggest", false);
        generated.addElement("Category", false);
        // true marks Lon, and on the next line Lat, as optional. These are the only optional
        // elements.
        generated.addElement("Lon", true);
        generated.addElement("Lat", true);
        generated.addElement("Code", false);
        generated.addElement("PrefName", false);
        generated.addElement("CityName", false);
        descriptor = generated;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);

        int index;
        Object lat = null;
        Object lon = null;
        // Each element sets its own bit: Suggest 1, Category 2, Lon 4, Lat 8, Code 16, PrefName
        // 32, CityName 64. Example: input with every element except Lat gives 1+2+4+16+32+64 =
        // 119.
        int seen = 0;
        String suggest = null;
        String category = null;
        String prefName = null;
        String cityName = null;
        int code = 0;
        boolean running = true;

        while (running) {
            index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    continue;
                case 0:
                    suggest = input.decodeStringElement(desc, 0);
                    seen |= 1;
                    continue;
                case 1:
                    category = input.decodeStringElement(desc, 1);
                    seen |= 2;
                    continue;
                case 2:
                    // Lon and Lat are decoded as nullable strings, passing in any earlier value.
                    lon = input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, lon);
                    seen |= 4;
                    continue;
                case 3:
                    lat = input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, lat);
                    seen |= 8;
                    continue;
                case 4:
                    code = input.decodeIntElement(desc, 4);
                    seen |= 16;
                    continue;
                case 5:
                    prefName = input.decodeStringElement(desc, 5);
                    seen |= 32;
                    continue;
                case 6:
                    cityName = input.decodeStringElement(desc, 6);
                    seen |= 64;
                    continue;
                // An index outside 0–6 goes to the unknown-field helper. If that helper returns,
                // deserialize returns null.
                default:
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }
        input.endStructure(desc);
        // Argument order is seen, suggest, category, lon, lat, code, prefName, cityName. Lon comes
        // before lat here, matching descriptor indices 2 and 3.
        return new SuggestResult(seen, suggest, category, (String)lon, (String)lat, code, prefName, cityName);
    }

    @Override
    public final Serializer[] childSerializers() {
        // The entries must follow descriptor index order. Plain StringSerializer covers the string
        // elements, Lon and Lat use its nullable wrapper, and Code uses IntSerializer.
        StringSerializer nullableStr = StringSerializer.INSTANCE;
        return new Serializer[]{
            nullableStr,
            nullableStr,
            MessageUtils.makeNullableSerializer(nullableStr),
            MessageUtils.makeNullableSerializer(nullableStr),
            IntSerializer.INSTANCE,
            nullableStr,
            nullableStr
        };
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SuggestResult result = (SuggestResult) value;
        result.getClass();
        SchemaDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        String suggest = result.suggest;
        String lat = result.lat;
        String lon = result.lon;

        output.encodeStringElement(desc, 0, suggest);
        output.encodeStringElement(desc, 1, result.category);

        boolean shouldEncodeOptional = output.shouldEncodeElementDefault(desc);
        // Lon is written when it is non-null or when the encoder asks for defaults. Otherwise it
        // is omitted, and decoding leaves bit 4 clear.
        if (shouldEncodeOptional || lon != null) {
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, lon);
        }

        shouldEncodeOptional = output.shouldEncodeElementDefault(desc);
        // Lat follows the same rule as Lon, with its own fresh default check.
        if (shouldEncodeOptional || lat != null) {
            output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, lat);
        }

        output.u(4, result.code, desc);
        output.encodeStringElement(desc, 5, result.prefName);
        output.encodeStringElement(desc, 6, result.cityName);
        output.endStructure(desc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
