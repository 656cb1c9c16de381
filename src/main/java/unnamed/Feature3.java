/*
 * Serializable wrapper around a single required Properties2 value, with equality and hashing based
 * on that value alone.
 */
package unnamed;

@Serializable
public final class Feature3 {
    public static final TrackSerializerProvider Companion = new TrackSerializerProvider();
    public final Properties2 properties;

    /**
     * Deserialization constructor. Bit 1 of seen shows that properties was present. Without it,
     * the missing-field helper is called with the RadarFeatureSerializer descriptor. If that
     * helper returns, throw null raises a NullPointerException.
     */
    public Feature3(int seen, Properties2 properties) {
        if ((seen & 1) == 0) {
            Boxing.throwMissingFields(seen, 1, RadarFeatureSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.properties = properties;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Feature3)) {
            return false;
        }
        Feature3 feature = (Feature3) other;
        if (!Intrinsics.areEqual(this.properties, feature.properties)) {
            return false;
        }
        return true;
    }

    /**
     * Calls properties.hashCode() directly, so a null properties would throw here even though
     * equals would accept it.
     */
    public final int hashCode() {
        return this.properties.hashCode();
    }

    /**
     * The text says "Feature", not "Feature3".
     */
    public final String toString() {
        return "Feature(properties=" + this.properties + ")";
    }
}
