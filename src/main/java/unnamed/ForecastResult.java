/*
 * Serializable forecast made of three lists: hourly, three-hourly and daily. The serializer-facing
 * constructor requires all three fields to be present. Equality, hashing and toString all cover
 * the three lists.
 */
package unnamed;

import java.util.List;

@Serializable2
public final class ForecastResult {
    public static final SerializerHolder2 Companion = new SerializerHolder2();
    /**
     * Three lazily created entries, one per list property, each built from a SerializerFactory
     * with its own type code.
     */
    public static final Lazy[] SERIALIZERS;
    public final List daily;
    public final List hourly;
    public final List hourly3;

    static {
        SerializerFactory hourlySerializer = new SerializerFactory((byte) 15);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        SERIALIZERS = new Lazy[]{LazyFactory.create(lazyMode, hourlySerializer), LazyFactory.create(lazyMode, new SerializerFactory((byte) 16)), LazyFactory.create(lazyMode, new SerializerFactory((byte) 17))};
    }

    public ForecastResult(int bitMask0, List hourly, List hourly3, List daily) {
        // Bits 0 to 2 of bitMask0 mark which fields were decoded, and all three are required. For
        // example, a mask of 5 (binary 101) lacks bit 1, so throwMissingFields is called.
        if (7 != (bitMask0 & 7)) {
            RuntimeHelpers.throwMissingFields(bitMask0, 7, ForecastResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.hourly = hourly;
        this.hourly3 = hourly3;
        this.daily = daily;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForecastResult)) {
            return false;
        }
        ForecastResult other = (ForecastResult) obj;
        if (!Intrinsics.areEqual(this.hourly, other.hourly)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hourly3, other.hourly3)) {
            return false;
        }
        return Intrinsics.areEqual(this.daily, other.daily);
    }

    public int hashCode() {
        // hourly and daily are dereferenced directly, so a null value in either of them makes
        // hashCode throw.
        return this.daily.hashCode() + HashCodes.combine(this.hourly.hashCode() * 31, 31, this.hourly3);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Result(hour=");
        sb.append(this.hourly).append(", hour3=").append(this.hourly3).append(", day=");
        // Labels in the output are hour, hour3 and day, not the field names.
        return StringBuilders.appendAndClose(sb, this.daily, ")");
    }
}
