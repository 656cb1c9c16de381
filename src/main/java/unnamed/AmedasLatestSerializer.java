/*
 * Converts an AmedasLatest observation record to and from a schema of eight named fields. Decoding
 * runs through b and encoding through d, while c supplies the per-field serializers and e exposes
 * the descriptor built once in the static block. The field indices 0 to 7 tie all four together,
 * so the descriptor registration, the decode switch, the serializer array and the encode calls
 * must keep the same order.
 */
package unnamed;

public final class AmedasLatestSerializer implements m74 {
    public static final AmedasLatestSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        AmedasLatestSerializer instance = new AmedasLatestSerializer();
        INSTANCE = instance;

        String name = "jp.co.weltalin.android.weather.data.weather.weather.AmedasResponse.Latest";
        // The descriptor is registered with this instance and a field count of 8, which matches
        // the eight j calls below. The boolean on each j call is true for the five string fields
        // that c wraps with rg5.u and false for date, time and wind.
        GeneratedDescriptor gd = new GeneratedDescriptor(name, instance, 8);
        gd.j("date", false);
        gd.j("time", false);
        gd.j("pressure", true);
        gd.j("temperature", true);
        gd.j("relativeHumidity", true);
        gd.j("precipitation1h", true);
        gd.j("wind", false);
        gd.j("sunshine60", true);

        descriptor = gd;
    }

    @Override
    public final Object b(zb2 decoder) {
        SchemaDescriptor dec = descriptor;
        rn1 bd = decoder.c(dec);

        Wind wind = null;
        String date = null;
        String time = null;
        String pressure = null;
        String temperature = null;
        String relativeHumidity = null;
        String precipitation = null;
        String sunshine = null;
        // Bit i of seenFlags records that field i was read. For example, a record carrying only
        // date, time and wind gives 1|2|64 = 67, and the AmedasLatest constructor receives that
        // value along with the fields.
        int seenFlags = 0;
        boolean parsing = true;

        while (parsing) {
            // bd.i returns the next field index. A return of -1 ends the loop, and any index
            // outside 0 to 7 goes to throwUnknownField instead of producing a record.
            int index = bd.i(dec);
            switch (index) {
                case -1:
                    parsing = false;
                    break;
                case 0:
                    date = bd.l(dec, 0);
                    seenFlags |= 1;
                    break;
                case 1:
                    time = bd.l(dec, 1);
                    seenFlags |= 2;
                    break;
                case 2:
                    // The current value is passed back into bd.v, so a field that appears twice
                    // sees the value read the first time.
                    pressure = (String) bd.v(dec, 2, w9b.a, pressure);
                    seenFlags |= 4;
                    break;
                case 3:
                    temperature = (String) bd.v(dec, 3, w9b.a, temperature);
                    seenFlags |= 8;
                    break;
                case 4:
                    relativeHumidity = (String) bd.v(dec, 4, w9b.a, relativeHumidity);
                    seenFlags |= 16;
                    break;
                case 5:
                    precipitation = (String) bd.v(dec, 5, w9b.a, precipitation);
                    seenFlags |= 32;
                    break;
                case 6:
                    wind = (Wind) bd.p(dec, 6, AmedasWindSerializer.INSTANCE, wind);
                    seenFlags |= 64;
                    break;
                case 7:
                    sunshine = (String) bd.v(dec, 7, w9b.a, sunshine);
                    seenFlags |= 128;
                    break;
                default:
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
        }

        // The structure is ended only after the loop has consumed every field, and before the
        // record is constructed.
        bd.a(dec);
        return new AmedasLatest(seenFlags, date, time, pressure, temperature, relativeHumidity, precipitation, wind, sunshine);
    }

    @Override
    public final Serializer[] c() {
        w9b stringSer = w9b.a;

        Serializer nullablePress = rg5.u(stringSer);
        Serializer nullableTemp = rg5.u(stringSer);
        Serializer nullableHum = rg5.u(stringSer);
        Serializer nullablePrec = rg5.u(stringSer);
        Serializer nullableSun = rg5.u(stringSer);

        Serializer windSer = AmedasWindSerializer.INSTANCE;

        // Array positions must match descriptor indices: position 6 holds the wind serializer,
        // positions 0 and 1 hold the plain w9b.a serializer, and positions 2 to 5 and 7 hold the
        // rg5.u-wrapped ones.
        return new Serializer[]{stringSer, stringSer, nullablePress, nullableTemp, nullableHum, nullablePrec, windSer, nullableSun};
    }

    @Override
    public final void d(h63 encoder, Object value) {
        AmedasLatest val = (AmedasLatest) value;

        SchemaDescriptor dec = descriptor;
        sn1 be = encoder.c(dec);

        String date = val.date;
        String time = val.time;
        String pressure = val.pressure;
        String temperature = val.temperature;
        String relativeHumidity = val.relativeHumidity;
        String precipitation = val.precipitation1h;
        Wind wind = val.wind;
        String sunshine = val.sunshine60;

        // Date, time and wind are written unconditionally. Each of the five optional strings is
        // written only when be.e(dec) returns true or the value is non-null, so a null pressure is
        // omitted whenever be.e returns false.
        be.w(dec, 0, date);
        be.w(dec, 1, time);

        if (be.e(dec) || pressure != null) {
            be.y(dec, 2, w9b.a, pressure);
        }

        if (be.e(dec) || temperature != null) {
            be.y(dec, 3, w9b.a, temperature);
        }

        if (be.e(dec) || relativeHumidity != null) {
            be.y(dec, 4, w9b.a, relativeHumidity);
        }

        if (be.e(dec) || precipitation != null) {
            be.y(dec, 5, w9b.a, precipitation);
        }

        be.n(dec, 6, AmedasWindSerializer.INSTANCE, wind);

        if (be.e(dec) || sunshine != null) {
            be.y(dec, 7, w9b.a, sunshine);
        }

        be.a(dec);
    }

    @Override
    public final SchemaDescriptor e() {
        return descriptor;
    }
}
