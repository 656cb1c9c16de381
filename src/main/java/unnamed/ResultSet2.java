/*
 * Serializable wrapper around a single result list; equality, hashing and the text form all come
 * from that list. A one-slot childSerializers array holds a Lazy made by
 * WeatherUtils.createStrategy in PUBLICATION mode.
 */
package unnamed;

import java.util.List;

@Serializable2
public final class ResultSet2 {

    public static final ResultSet2Companion Companion = new ResultSet2Companion();
    public static final Lazy[] childSerializers;
    public final List result;

    static {
        MenuNavKeyFactory menuNavKeyFactory = new MenuNavKeyFactory((byte) 24);
        LazyMode lazyMode = LazyMode.PUBLICATION;
        childSerializers = new Lazy[]{WeatherUtils.createStrategy(lazyMode, menuNavKeyFactory)};
    }

    public ResultSet2(List result, int seenFields) {
        // Bit 0 of seenFields marks result as decoded. When it is clear, e.g. seenFields 0,
        // throwMissingField reports it against ResultSetSerializer's descriptor.
        if (1 != (seenFields & 1)) {
            Boxing.throwMissingField(seenFields, 1, ResultSetSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.result = result;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultSet2)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, ((ResultSet2) obj).result);
    }

    public final int hashCode() {
        return this.result.hashCode();
    }

    public final String toString() {
        return ColorMath.wrap("ResultSet(result=", ")", this.result);
    }
}
