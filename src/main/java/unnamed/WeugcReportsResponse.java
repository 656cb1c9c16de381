/*
 * A response model with a results list and from and to strings. Its serializer builds it through a
 * constructor that checks a bit mask of seen fields. equals, hashCode and toString all cover all
 * three fields.
 */
package unnamed;

import java.util.List;

@kma
public final class WeugcReportsResponse {
    public static final Companion Companion = new Companion();

    public static final xx5[] $childSerializers;
    public final List results;
    public final String from;
    public final String to;

    static {
        ConstantSupplier constantSupplier = new ConstantSupplier((byte) 7);
        // Only the first entry, for results, has a child serializer; the two string slots are
        // null.
        $childSerializers = new xx5[]{mcc.s(y16.PUBLICATION, constantSupplier), null, null};
    }

    public WeugcReportsResponse(int seen, String from, String to, List results) {
        // All three low bits must be set. A seen value of 5 (binary 101) fails the check, so pv6.J
        // is called, and throw null raises a NullPointerException if pv6.J returns.
        if (7 != (seen & 7)) {
            pv6.J(seen, 7, WeugcReportsResponseSerializer.INSTANCE.e());
            throw null;
        }
        this.results = results;
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WeugcReportsResponse)) {
            return false;
        }
        WeugcReportsResponse obj = (WeugcReportsResponse) other;
        if (!fb5.d(this.results, obj.results)) {
            return false;
        }
        if (!fb5.d(this.from, obj.from)) {
            return false;
        }
        if (!fb5.d(this.to, obj.to)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // to's hash is added to what HashUtils.combine builds from results' hash times 31 and
        // from, so a null results or to makes this method throw.
        int combined = HashUtils.combine(this.results.hashCode() * 31, this.from, 31);
        return this.to.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WeugcReportsResponse(results=").append(this.results)
                .append(", from=").append(this.from).append(", to=");
        return BuilderOutlines.appendAndBuild(this.to, ")", builder);
    }
}
