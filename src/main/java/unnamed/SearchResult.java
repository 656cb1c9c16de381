/*
 * Serializable search hit holding a code, a name, coordinates and a kana index, compared field by
 * field as a value.
 */
package unnamed;

@Serializable2
public final class SearchResult {
    public static final SearchResultCompanion Companion = new SearchResultCompanion();
    public final int code;
    public final String kanaIndex;
    public final double lat;
    public final double lon;
    public final String name;

    public SearchResult(int seen, int code, String name, double lat, double lon, String kanaIndex) {
        // seen is a bit mask of the fields actually read. Bits 0 to 4 (mask 31) must all be set.
        // For example, seen = 15 lacks bit 4 (value 16) and is reported as missing fields through
        // the serializer's descriptor. Bits above 4 are ignored.
        if (31 != (seen & 31)) {
            Boxing.throwMissingFields(seen, 31, SearchResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.code = code;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.kanaIndex = kanaIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }
        SearchResult result = (SearchResult) obj;
        if (this.code != result.code) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, result.name)) {
            return false;
        }
        // Double.compare is used rather than ==, so NaN equals itself while 0.0 and -0.0 count as
        // different.
        if (Double.compare(this.lat, result.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lon, result.lon) != 0) {
            return false;
        }
        return Intrinsics.areEqual(this.kanaIndex, result.kanaIndex);
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.code) * 31;
        // Each field is folded in order (code, name, lat, lon, kanaIndex), multiplying by 31 at
        // each step to match the fields used by equals.
        return this.kanaIndex.hashCode() + MessageFormatter.addHash(this.lon, MessageFormatter.addHash(this.lat, HashUtils.addHash(result, this.name, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with "Result(", not the class name.
        StringBuilder sb = new StringBuilder("Result(code=");
        sb.append(this.code);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", lon=");
        sb.append(this.lon);
        sb.append(", kanaIndex=");
        return StringBuilders.finish(this.kanaIndex, ")", sb);
    }
}
