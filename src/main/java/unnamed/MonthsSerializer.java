/*
 * Serializer for ea2 that writes and reads a single int element, months, at index 0, using a
 * descriptor that mcc.s builds lazily.
 */
package unnamed;

public final class MonthsSerializer implements mn5 {
    public static final MonthsSerializer INSTANCE = new MonthsSerializer();
    public static final xx5 monthsDescriptor = mcc.s(y16.PUBLICATION, new MenuNavKeyFactory((byte) 23));

    @Override // unnamed.mn5
    public final Object b(zb2 decoder) {
        bma descriptor = e();
        rn1 c = decoder.c(descriptor);
        boolean found = false;
        int months = 0;
        while (true) {
            bma elementDescriptor = INSTANCE.e();
            int index = c.i(elementDescriptor);
            // Index -1 ends the structure, index 0 reads months, and any other index is rejected
            // through lj1.W; reading months 3 yields ea2(3).
            if (index == -1) {
                break;
            } else if (index == 0) {
                months = c.q(INSTANCE.e(), 0);
                found = true;
            } else {
                lj1.W(index);
                throw null;
            }
        }
        c.a(descriptor);
        if (found) {
            return new ea2(months);
        }
        // A structure without index 0 is an error that names the months field and the descriptor's
        // a() value.
        throw new l87("months", e().a());
    }

    @Override // unnamed.mn5
    public final bma e() {
        return (bma) monthsDescriptor.getValue();
    }

    @Override // unnamed.mn5
    public final void d(h63 encoder, Object obj) {
        ea2 value = (ea2) obj;
        bma descriptor = e();
        sn1 c = encoder.c(descriptor);
        c.u(0, value.b, INSTANCE.e());
        c.a(descriptor);
    }
}
