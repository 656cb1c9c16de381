/*
 * A serializable pair of capability and scheme strings with value equality, built from decoded
 * fields together with a presence bitmask.
 */
package unnamed;

@Serializable2
public final class AlertDetail {
    public static final ConditionCompanion Companion = new ConditionCompanion();

    public final String capability;
    public final String scheme;

    /**
     * Bit 1 marks capability and bit 2 marks scheme; both must be set, so for example i = 1 goes
     * to Boxing.J with the descriptor of MenuLinksNativeSerializer, and the throw follows in case
     * that call returns.
     */
    public AlertDetail(String str, int i, String str2) {
        if (3 != (i & 3)) {
            Boxing.J(i, 3, MenuLinksNativeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.capability = str;
        this.scheme = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlertDetail)) {
            return false;
        }
        AlertDetail alertDetail = (AlertDetail) obj;
        if (!fb5.d(this.capability, alertDetail.capability) || !fb5.d(this.scheme, alertDetail.scheme)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * capability hash + scheme hash, which is consistent with equals comparing
        // both fields.
        return this.scheme.hashCode() + (this.capability.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return StringFormat.o("Native(capability=", this.capability, ", scheme=", this.scheme, ")");
    }
}
