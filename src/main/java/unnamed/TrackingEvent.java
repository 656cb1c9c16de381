/*
 * Value object for a tracking entry made of three nullable strings: event, offset and value.
 * Equality, hashing and text output all use these three fields.
 */
package unnamed;

public final class TrackingEvent {
    public static final VideoAdHelper EMPTY = new VideoAdHelper((byte) 9);
    public final String event;
    public final String offset;
    public final String value;

    public TrackingEvent(String event, String offset, String value) {
        this.event = event;
        this.offset = offset;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingEvent)) {
            return false;
        }
        TrackingEvent trackingEvent = (TrackingEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two events with all fields null are
        // equal.
        return Intrinsics.areEqual(this.event, trackingEvent.event) && Intrinsics.areEqual(this.offset, trackingEvent.offset) && Intrinsics.areEqual(this.value, trackingEvent.value);
    }

    @Override
    public final int hashCode() {
        String str = this.event;
        // Standard 31-multiplier hash with null counted as 0. All fields null give 0, and event
        // "a" alone gives 97 × 31 × 31 = 93217.
        int hash = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.offset;
        int hash2 = (hash + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.value;
        return hash2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces "Tracking(event=a, offset=b, value=c)", with null fields printed as null.
        StringBuilder builder = StringFormat.builderOf("Tracking(event=", this.event, ", offset=", this.offset, ", value=");
        return StringBuilders.appendAndBuild(this.value, ")", builder);
    }
}
