/*
 * Serializes and deserializes a four-field comment record as ForecastWarning. src and comment are
 * always written, while id and type are nullable and may be left out. Decoding collects the fields
 * with a presence bitmask and hands it to the ForecastWarning constructor.
 */
package unnamed;

public final class ReportsCountCommentSerializer implements m74 {
    public static final ReportsCountCommentSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        ReportsCountCommentSerializer reportsCountCommentSerializer = new ReportsCountCommentSerializer();
        INSTANCE = reportsCountCommentSerializer;
        GeneratedDescriptor generatedSerializer = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.ReportsCountResponse.Comment", reportsCountCommentSerializer, 4);
        // src and comment are registered with false and id and type with true; the two registered
        // with true are the ones serialize may omit.
        generatedSerializer.j("src", false);
        generatedSerializer.j("comment", false);
        generatedSerializer.j("id", true);
        generatedSerializer.j("type", true);
        descriptor = generatedSerializer;
    }

    @Override
    public final Object deserialize(zb2 decoder) {
        SchemaDescriptor serialDesc = descriptor;
        rn1 beginStructure = decoder.c(serialDesc);
        String src = null;
        String comment = null;
        String id = null;
        String type = null;
        // Bits 1, 2, 4 and 8 mark src, comment, id and type; a payload with only src and comment
        // gives 3.
        int seen = 0;
        boolean decodeSequentially = true;
        while (decodeSequentially) {
            int decodeElementIndex = beginStructure.i(serialDesc);
            if (decodeElementIndex == -1) {
                decodeSequentially = false;
            } else if (decodeElementIndex == 0) {
                src = beginStructure.l(serialDesc, 0);
                seen |= 1;
            } else if (decodeElementIndex == 1) {
                comment = beginStructure.l(serialDesc, 1);
                seen |= 2;
            } else if (decodeElementIndex == 2) {
                // The value decoded earlier is passed back in as the previous value for the
                // nullable field.
                id = (String) beginStructure.v(serialDesc, 2, w9b.a, id);
                seen |= 4;
            } else if (decodeElementIndex != 3) {
                // An index that is neither -1 nor 0 to 3 is reported as an unknown field.
                MultiDelegate.throwUnknownField(decodeElementIndex);
                return null;
            } else {
                type = (String) beginStructure.v(serialDesc, 3, w9b.a, type);
                seen |= 8;
            }
        }
        // The structure is closed before the object is built.
        beginStructure.a(serialDesc);
        return new ForecastWarning(seen, src, comment, id, type);
    }

    @Override
    public final mn5[] childSerializers() {
        w9b stringSerializer = w9b.a;
        // The order matches element indexes 0 to 3, and only id and type accept null.
        return new mn5[]{stringSerializer, stringSerializer, MessageUtils.makeNullableSerializer(stringSerializer), MessageUtils.makeNullableSerializer(stringSerializer)};
    }

    @Override
    public final void serialize(h63 encoder, Object obj) {
        ForecastWarning forecastWarning = (ForecastWarning) obj;
        forecastWarning.getClass();
        SchemaDescriptor serialDesc = descriptor;
        sn1 beginStructure = encoder.c(serialDesc);
        // The fields map as follows: a is src, b is comment, c is id and d is type.
        String str = forecastWarning.a;
        String str2 = forecastWarning.d;
        String str3 = forecastWarning.c;
        beginStructure.w(serialDesc, 0, str);
        beginStructure.w(serialDesc, 1, forecastWarning.b);
        // A null id or type is written only when beginStructure.e reports true for this
        // descriptor; otherwise it is omitted.
        if (beginStructure.e(serialDesc) || str3 != null) {
            beginStructure.y(serialDesc, 2, w9b.a, str3);
        }
        if (beginStructure.e(serialDesc) || str2 != null) {
            beginStructure.y(serialDesc, 3, w9b.a, str2);
        }
        beginStructure.a(serialDesc);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
