/*
 * Serializer for an hourly weather record with five optional fields. The static descriptor fixes
 * the order time, isHoliday, weatherCode, weatherTelop and probPrecip, and b, c and d all use
 * those positions. Decoding collects values plus a presence bitmask, and encoding skips fields
 * that hold their default value.
 */
package unnamed;

public final class HourlyWeatherEntitySerializer implements m74 {

    public static final HourlyWeatherEntitySerializer INSTANCE = new HourlyWeatherEntitySerializer();
    private static final bma descriptor;

    static {
        // The descriptor holds 5 elements. The true flag is passed for every element, and
        // registration order sets indexes 0 to 4.
        cg8 desc = new cg8("jp.co.weltalin.android.weather.feature.widget.impl.graph.entity.HourlyWeatherEntity", INSTANCE, 5);
        desc.j("time", true);
        desc.j("isHoliday", true);
        desc.j("weatherCode", true);
        desc.j("weatherTelop", true);
        desc.j("probPrecip", true);
        descriptor = desc;
    }

    @Override
    public final Object b(zb2 decoder) {
        bma descriptor = HourlyWeatherEntitySerializer.descriptor;
        rn1 composite = decoder.c(descriptor);
        boolean running = true;
        // Bit k is set when element k is read. For example, input with only time and weatherCode
        // gives mask 1 | 4 = 5, which tells HourlyWeatherData which fields came from input.
        int mask = 0;
        int weatherCode = 0;
        long time = 0;
        boolean isHoliday = false;
        String weatherTelop = null;
        String probPrecip = null;
        while (running) {
            // Index -1 means the input has no more elements. Elements may arrive in any order, and
            // each one overwrites its local variable.
            int index = composite.i(descriptor);
            if (index != -1) {
                if (index == 0) {
                    time = composite.D(descriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    isHoliday = composite.x(descriptor, 1);
                    mask |= 2;
                } else if (index == 2) {
                    weatherCode = composite.q(descriptor, 2);
                    mask |= 4;
                } else if (index == 3) {
                    weatherTelop = composite.l(descriptor, 3);
                    mask |= 8;
                } else if (index == 4) {
                    probPrecip = composite.l(descriptor, 4);
                    mask |= 16;
                } else {
                    // An index outside 0 to 4 is reported through MultiDelegate.throwUnknownField,
                    // and nothing is built.
                    MultiDelegate.throwUnknownField(index);
                    return null;
                }
            } else {
                running = false;
            }
        }
        // The composite is closed only after all elements have been consumed.
        composite.a(descriptor);
        return new HourlyWeatherData(mask, time, isHoliday, weatherCode, weatherTelop, probPrecip);
    }

    @Override
    public final mn5[] c() {
        mn5[] serializerArr = new mn5[5];
        serializerArr[0] = si6.a;
        serializerArr[1] = as0.a;
        serializerArr[2] = g95.a;
        // The two String fields at indexes 3 and 4 share the serializer w9b.a. This array's order
        // must match the descriptor's indexes.
        serializerArr[4] = serializerArr[3] = w9b.a;
        return serializerArr;
    }

    @Override
    public final void d(h63 encoder, Object value) {
        HourlyWeatherData hourlyWeatherData = (HourlyWeatherData) value;
        hourlyWeatherData.getClass();
        String probPrecip = hourlyWeatherData.probPrecip;
        String weatherTelop = hourlyWeatherData.weatherTelop;
        int weatherCode = hourlyWeatherData.weatherCode;
        boolean isHoliday = hourlyWeatherData.isHoliday;
        long time = hourlyWeatherData.time;
        bma descriptor = HourlyWeatherEntitySerializer.descriptor;
        sn1 composite = encoder.c(descriptor);
        // Fields still at their default values are only written when the format asks for defaults.
        if (composite.e(descriptor) || time != 0) {
            composite.i(descriptor, 0, time);
        }
        if (composite.e(descriptor) || isHoliday) {
            composite.m(descriptor, 1, isHoliday);
        }
        // The defaults tested are, in index order, 0, false, 999, "---" and "---". For example, a
        // record with time 0 and weatherCode 999 writes neither field unless defaults are
        // requested.
        if (composite.e(descriptor) || weatherCode != 999) {
            composite.u(2, weatherCode, descriptor);
        }
        if (composite.e(descriptor) || !fb5.d(weatherTelop, "---")) {
            composite.w(descriptor, 3, weatherTelop);
        }
        if (composite.e(descriptor) || !fb5.d(probPrecip, "---")) {
            composite.w(descriptor, 4, probPrecip);
        }
        // Every write above must come before this call closes the composite.
        composite.a(descriptor);
    }

    @Override
    public final bma e() {
        return descriptor;
    }
}
