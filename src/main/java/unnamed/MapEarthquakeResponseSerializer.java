/*
 * Reads and writes a MapEarthquakeResponse as a structure with one string field, observation. The
 * descriptor is built once in the static block and shared with INSTANCE. Decoding loops over field
 * indices and collects the fields that arrived in a bit mask, which it passes to the constructor.
 */
package unnamed;

public final class MapEarthquakeResponseSerializer implements m74 {
    public static final MapEarthquakeResponseSerializer INSTANCE;
    private static final bma descriptor;

    static {
        MapEarthquakeResponseSerializer serializer = new MapEarthquakeResponseSerializer();
        INSTANCE = serializer;
        cg8 builder = new cg8("jp.co.weltalin.android.weather.data.radar.map.info.MapEarthquakeResponse", serializer, 1);
        builder.j("observation", false);
        descriptor = builder;
    }

    @Override
    public final Object b(zb2 decoder) {
        bma desc = MapEarthquakeResponseSerializer.descriptor;
        rn1 composite = decoder.c(desc);
        String observation = null;
        int seen = 0;
        boolean decoding = true;
        while (decoding) {
            int index = composite.i(desc);
            if (index == -1) {
                decoding = false;
            } else {
                // Index 0 is the only known field. Any other index goes to n1b.e, and null is
                // returned if that call comes back.
                if (index != 0) {
                    n1b.e(index);
                    return null;
                }

                // A repeated observation overwrites the earlier one, and seen stays 1.
                observation = composite.l(desc, 0);
                seen |= 1;
            }
        }

        composite.a(desc);
        // With no fields read, the constructor receives seen 0 and a null observation.
        return new MapEarthquakeResponse(seen, observation);
    }

    @Override
    public final mn5[] c() {
        return new mn5[]{w9b.a};
    }

    @Override
    public final void d(h63 encoder, Object object1) {
        MapEarthquakeResponse response = (MapEarthquakeResponse) object1;
        response.getClass();
        bma desc = MapEarthquakeResponseSerializer.descriptor;
        sn1 composite = encoder.c(desc);
        // The observation is written as the string at index 0.
        composite.w(desc, 0, response.observation);
        composite.a(desc);
    }

    @Override
    public final bma e() {
        return MapEarthquakeResponseSerializer.descriptor;
    }
}
