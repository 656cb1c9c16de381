/*
 * Serializes a report user object with one string field, id. Encoding writes id as element 0;
 * decoding reads elements until the decoder signals the end, then builds User from a seen mask and
 * the id. The descriptor is built once in the static block and shared by both directions.
 */
package unnamed;

public final class WeugcReportsUserSerializer implements m74 {
    public static final WeugcReportsUserSerializer INSTANCE = new WeugcReportsUserSerializer();
    private static final bma descriptor;

    static {
        cg8 generatedDescriptor = new cg8("jp.co.weltalin.android.weather.data.weugc.WeugcReportsResponse.User", INSTANCE, 1);
        generatedDescriptor.j("id", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final bma e() {
        return descriptor;
    }

    @Override
    public final void d(h63 encoder, Object obj) {
        User value = (User) obj;
        bma serialDesc = descriptor;
        sn1 output = encoder.c(serialDesc);
        output.w(serialDesc, 0, value.id);
        // Closing the structure follows the single element write.
        output.a(serialDesc);
    }

    @Override
    public final mn5[] c() {
        // The element serializers are listed in index order, with w9b.a for id.
        return new mn5[]{w9b.a};
    }

    @Override
    public final Object b(zb2 decoder) {
        bma serialDesc = descriptor;
        rn1 input = decoder.c(serialDesc);
        boolean hasMore = true;
        int seen = 0;
        String id = null;
        while (hasMore) {
            int index = input.i(serialDesc);
            // A value of -1 ends the loop, index 0 reads id, and any other index is passed to
            // n1b.e before null is returned.
            if (index == -1) {
                hasMore = false;
            } else {
                if (index != 0) {
                    n1b.e(index);
                    return null;
                }
                id = input.l(serialDesc, 0);
                // seen becomes 1 once id is read. User therefore gets 0 with a null id when the
                // input had no id element and 1 otherwise, and a repeated id keeps its last value.
                seen = 1;
            }
        }
        input.a(serialDesc);
        return new User(seen, id);
    }
}
