/*
 * An immutable holder for the features list of a radar response, built through the constructor
 * that takes a seen bitmask. childSerializers holds the lazily created serializer for the list.
 * Equality, hashing and the text form all depend on features alone.
 */
package unnamed;

import java.util.List;

@Serializable
public final class RadarResponse {
    public final List features;

    public static final Lazy childSerializers[] = {
            MessageUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new BufferPool((byte) 29))
    };

    public static final RadarResponseCompanion Companion = new RadarResponseCompanion();

    public RadarResponse(List features, int seen) {
        // Bit 1 of seen must be set, showing that features was decoded. For example, seen 0 goes
        // to throwMissingFields with the serializer's descriptor.
        if (1 == (seen & 1)) {
            this.features = features;
        } else {
            Boxing.throwMissingFields(seen, 1, RadarResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RadarResponse)) return false;
        RadarResponse radarResponse = (RadarResponse) other;
        if (!Intrinsics.areEqual(features, radarResponse.features)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return features.hashCode();
    }

    @Override
    public final String toString() {
        return ColorMath.wrap("RadarResponse(features=", ")", features);
    }

}
