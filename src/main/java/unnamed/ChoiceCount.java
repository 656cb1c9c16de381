/*
 * Immutable pair of a choice id and its count, built by a serialization path that passes a bitmask
 * saying which fields were read.
 */
package unnamed;

@Serializable
public final class ChoiceCount {
    public static final ChoiceCountCompanion Companion = new ChoiceCountCompanion();

    public final String choiceId;
    public final int count;

    public ChoiceCount(int seen, String choiceId, int count) {
        // Bits 0 and 1 stand for choiceId and count, and both are required. For example, seen=1
        // (count missing) or seen=2 (choiceId missing) ends in the missing-field error built from
        // the serializer's descriptor.
        if (3 != (seen & 3)) {
            Boxing.throwMissingFieldException(seen, 3, ReportsCountSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.choiceId = choiceId;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceCount)) {
            return false;
        }
        ChoiceCount choiceCount = (ChoiceCount) obj;
        if (Intrinsics.areEqual(this.choiceId, choiceCount.choiceId)) {
            return this.count == choiceCount.count;
        }
        return false;
    }

    public final int hashCode() {
        // Standard 31-multiplier hash over the same two fields that equals compares.
        return Integer.hashCode(this.count) + (this.choiceId.hashCode() * 31);
    }

    public final String toString() {
        return "Count(choiceId=" + this.choiceId + ", count=" + this.count + ")";
    }
}
