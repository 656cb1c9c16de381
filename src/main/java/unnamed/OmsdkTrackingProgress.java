/*
 * Value object pairing an EventType with a float offset, with equals, hashCode and toString over
 * both fields.
 */
package unnamed;

public final class OmsdkTrackingProgress extends TrackingProgressBase {
    public final EventType eventType;
    public final float rawOffset;

    public OmsdkTrackingProgress(EventType eventType, float rawOffset) {
        this.eventType = eventType;
        this.rawOffset = rawOffset;
    }

    @Override
    public final EventType getEventType() {
        return this.eventType;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OmsdkTrackingProgress)) {
            return false;
        }
        OmsdkTrackingProgress that = (OmsdkTrackingProgress) o;
        // eventType is compared by reference. Float.compare treats NaN as equal to itself and
        // tells 0.0 from -0.0, which stays consistent with Float.hashCode below.
        return this.eventType == that.eventType && Float.compare(that.rawOffset, this.rawOffset) == 0;
    }

    public int hashCode() {
        return (this.eventType.hashCode() * 31) + Float.hashCode(this.rawOffset);
    }

    public String toString() {
        return "OmsdkTrackingProgress(eventType=" + this.eventType + ", rawOffset=" + this.rawOffset + ")";
    }
}
