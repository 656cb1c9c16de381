/*
 * A serializable request with a report id, an integer reason and a detail text, all required.
 * Equality and hashing cover all three fields. The masked constructor used by deserialization
 * rejects any missing field.
 */
package unnamed;

@Serializable2
public final class ViolationsRequest {
    public static final ViolationsRequestCompanion Companion = new ViolationsRequestCompanion();
    public final String reportId;
    public final String detail;
    public final int reason;

    public ViolationsRequest(int i, int i2, String str, String str2) {
        // Mask bits 1, 2 and 4 stand for reportId, reason and detail, and all must be set. For
        // example, mask 5 lacks reason, so 7 != 5 and throwMissingFields reports the gap against
        // the serializer's descriptor.
        if (7 != (i & 7)) {
            Boxing.throwMissingFields(i, 7, ViolationsRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.reportId = str;
        this.reason = i2;
        this.detail = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViolationsRequest)) {
            return false;
        }
        ViolationsRequest violationsRequest = (ViolationsRequest) obj;
        if (!LangUtils.areEqual(this.reportId, violationsRequest.reportId)) {
            return false;
        }
        return this.reason == violationsRequest.reason && LangUtils.areEqual(this.detail, violationsRequest.detail);
    }

    @Override
    public final int hashCode() {
        // Hashes in the order reportId, then reason through combineHash, then detail added last.
        return this.detail.hashCode() + StringFormat.combineHash(this.reason, this.reportId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ViolationsRequest(reportId=");
        sb.append(this.reportId);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", detail=");
        return StringBuilders.append(this.detail, ")", sb);
    }

    public ViolationsRequest(String str, int i, String str2) {
        // Both strings must be non-null, because getClass throws a NullPointerException on null.
        str.getClass();
        str2.getClass();
        this.reportId = str;
        this.reason = i;
        this.detail = str2;
    }
}
