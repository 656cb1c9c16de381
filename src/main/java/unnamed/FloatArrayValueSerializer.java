/*
 * Serializes a holder of one float array under the field name value. The descriptor is built once
 * in the static block and shared with the single INSTANCE.
 */
package unnamed;

public final class FloatArrayValueSerializer implements m74 {
    public static final FloatArrayValueSerializer INSTANCE;
    private static final bma descriptor;

    static {
        FloatArrayValueSerializer serializer = new FloatArrayValueSerializer();
        INSTANCE = serializer;
        cg8 builder = new cg8("androidx.savedstate.serialization.serializers.FloatArrayValue", serializer, 1);
        builder.j("value", false);
        descriptor = builder;
    }

    @Override
    public final mn5[] a() {
        return bkd.a;
    }

    @Override
    public final Object b(zb2 decoder) {
        bma desc = FloatArrayValueSerializer.descriptor;
        rn1 composite = decoder.c(desc);
        float[] values = null;
        int seen = 0;
        boolean decoding = true;
        // Reads field indices until -1 ends the structure. Each index 0 reads the array, passing
        // the previous array in, and sets bit 0 of seen.
        while (decoding) {
            int index = composite.i(desc);
            if (index == -1) {
                decoding = false;
            } else {
                // Any index other than 0 goes to n1b.e, and decoding returns null if that call
                // comes back.
                if (index != 0) {
                    n1b.e(index);
                    return null;
                }

                values = (float[]) composite.p(desc, 0, mn3.c, values);
                seen |= 1;
            }
        }

        // The structure is closed before the result is built. An empty structure yields seen 0 and
        // a null array.
        composite.a(desc);
        return new pn3(seen, values);
    }

    @Override
    public final mn5[] c() {
        return new mn5[]{mn3.c};
    }

    @Override
    public final void d(h63 encoder, Object object1) {
        pn3 value = (pn3) object1;
        value.getClass();
        bma desc = FloatArrayValueSerializer.descriptor;
        sn1 composite = encoder.c(desc);
        // Writes the single field at index 0, then closes the structure.
        composite.n(desc, 0, mn3.c, value.a);
        composite.a(desc);
    }

    @Override
    public final bma e() {
        return FloatArrayValueSerializer.descriptor;
    }
}
