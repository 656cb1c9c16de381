/*
 * Serializable wrapper around one required SummaryProperties value. Equality, hashing and text all
 * depend only on that value.
 */
package unnamed;

@Serializable
public final class FeatureSummary {
    public static final TrackingPayload Companion = new TrackingPayload();
    public final SummaryProperties properties;

    /**
     * Bit 1 of seen marks properties as decoded. When it is clear, the missing-field helper
     * reports against FeatureSummarySerializer's descriptor, and throw null stops construction if
     * the helper returns.
     */
    public FeatureSummary(int seen, SummaryProperties properties) {
        if ((seen & 1) == 0) {
            Boxing.throwMissingFields(seen, 1, FeatureSummarySerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.properties = properties;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeatureSummary)) {
            return false;
        }
        FeatureSummary othr = (FeatureSummary) other;
        return Intrinsics.areEqual(this.properties, othr.properties);
    }

    /**
     * Dereferences properties, so a null value throws a NullPointerException.
     */
    public final int hashCode() {
        return this.properties.hashCode();
    }

    public final String toString() {
        return "Feature(properties=" + this.properties + ")";
    }
}
