/*
 * Serializable precipitation entry made of an int value and a time string, compared and hashed on
 * both. Its constructor takes a presence bitmask from deserialization and checks that both fields
 * arrived.
 */
package unnamed;

@Serializable2
public final class PrecipDetail {
    public static final PrecipDetailCompanion Companion;
    public final int value;
    public final String time;

    static {
        Companion = new PrecipDetailCompanion();
    }

    public PrecipDetail(final int n, final String time, final int value) {
        // Bits 1 and 2 of n mark the two fields as present. Any mask without both set goes to
        // throwMissingFields, so n = 1 or 2 fails while n = 3 or 7 passes. The throw null after it
        // stops the constructor even if that call returns.
        if (3 != (n & 0x3)) {
            Boxing.throwMissingFields(n, 3, PrecipDetailSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
        this.time = time;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrecipDetail)) {
            return false;
        }
        final PrecipDetail precipDetail = (PrecipDetail)o;
        return this.value == precipDetail.value && Intrinsics.areEqual(this.time, precipDetail.time);
    }

    @Override
    public final int hashCode() {
        // The hash is value times 31 plus the hash of time.
        return this.time.hashCode() + Integer.hashCode(this.value) * 31;
    }

    @Override
    public final String toString() {
        return "PrecipDetail(value=" + this.value + ", time=" + this.time + ")";
    }
}
