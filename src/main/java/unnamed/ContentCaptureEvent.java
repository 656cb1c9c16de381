/*
 * Immutable value record of one content-capture event: an id, a timestamp, an event type and an
 * optional structure snapshot, with value-based equality, hashing and a readable string form.
 */
package unnamed;

public final class ContentCaptureEvent {
    public final int eventId;
    public final long timestamp;
    public final CaptureEventType eventType;
    public final StructureSnapshot structureCompat;

    /**
     * The nodeId argument is stored as eventId.
     */
    public ContentCaptureEvent(int nodeId, long timestamp, CaptureEventType eventType, StructureSnapshot structureCompat) {
        this.eventId = nodeId;
        this.timestamp = timestamp;
        this.eventType = eventType;
        this.structureCompat = structureCompat;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentCaptureEvent) {
                ContentCaptureEvent event = (ContentCaptureEvent) other;
                // Event types are compared by reference, while the snapshot comparison goes
                // through Intrinsics.areEqual.
                if (this.eventId == event.eventId && this.timestamp == event.timestamp && this.eventType == event.eventType && Intrinsics.areEqual(this.structureCompat, event.structureCompat)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the multiply-by-31 scheme: the id hash times 31 is passed with 31 and the
        // timestamp to StringFormat.hashWithLong, then the type hash is added and the sum
        // multiplied by 31 again.
        int hashCode = StringFormat.hashWithLong(Integer.hashCode(this.eventId) * 0x1f, 0x1f, this.timestamp);
        // A null snapshot contributes 0 instead of calling hashCode on null.
        int hashCode2 = ((hashCode + this.eventType.hashCode()) * 0x1f) + (this.structureCompat == null ? 0 : this.structureCompat.hashCode());
        return hashCode2;
    }

    @Override
    public final String toString() {
        String str = "ContentCaptureEvent(id=";
        String str2 = ", timestamp=";
        String str3 = ", type=";
        String str4 = ", structureCompat=";
        // Example: id 7 and timestamp 100 give "ContentCaptureEvent(id=7, timestamp=100, type="
        // followed by the type's own string.
        str = (((((str + this.eventId) + str2) + this.timestamp) + str3) + this.eventType) + str4;
        str = (str + this.structureCompat) + ")";
        return str;
    }
}
