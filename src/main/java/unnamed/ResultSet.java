/*
 * Holds a serializable list of results; equality and hash depend only on that list, and toString
 * prints it as ResultSet(result=...).
 */
package unnamed;

import java.util.List;

@Serializable2
public final class ResultSet {
    public static final AmedasSerializerProvider Companion = new AmedasSerializerProvider();
    /**
     * A single lazily built child serializer, created in publication mode.
     */
    public static final Lazy[] $childSerializers = new Lazy[]{
            WeatherUtils.createStrategy(LazyMode.PUBLICATION, new SerializerSupplier((byte) 8))
    };
    public final List results;

    public ResultSet(List list, int i) {
        // Bit 0 of the mask marks the results field as present; when it is clear, missingField is
        // called and the constructor does not complete normally.
        if (1 != (i & 1)) {
            Boxing.missingField(i, 1, SearcherResultSetSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.results = list;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResultSet)) {
            return false;
        }
        ResultSet resultSet = (ResultSet) other;
        return Intrinsics.areEqual(this.results, resultSet.results);
    }

    @Override
    public final int hashCode() {
        return this.results.hashCode();
    }

    @Override
    public final String toString() {
        return ColorMath.describe("ResultSet(result=", ")", this.results);
    }
}
