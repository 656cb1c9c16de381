/*
 * Immutable assignment of a rollout variant to a parameter key, value and template version,
 * compared on all four and hashed with a multiply-by-1000003-and-XOR scheme.
 */
package unnamed;

public final class RolloutAssignment extends RolloutAssignmentBase {
    public final RolloutVariant variant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(RolloutVariantImpl variant, String parameterKey, String parameterValue, long templateVersion) {
        this.variant = variant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RolloutAssignmentBase is accepted here and read as a RolloutAssignment.
        if (o instanceof RolloutAssignmentBase) {
            RolloutAssignment other = (RolloutAssignment) (RolloutAssignmentBase) o;
            RolloutVariant variant = other.variant;
            if (this.variant.equals(variant) && parameterKey.equals(other.parameterKey) && parameterValue.equals(other.parameterValue) && templateVersion == other.templateVersion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 is 1000003, so the hash starts as (1000003 ^ variant hash) * 1000003, and each
        // further field is XORed in and multiplied again.
        int i = (((variant.hashCode() ^ 0xf4243) * 1000003 ^ parameterKey.hashCode()) * 1000003 ^ parameterValue.hashCode()) * 1000003;
        long d = this.templateVersion;
        // Folds templateVersion the way Long.hashCode does: 5 gives 5, and 1L << 32 gives 1.
        return (int) (d >>> 32 ^ d) ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RolloutAssignment{rolloutVariant=").append(variant)
                .append(", parameterKey=").append(parameterKey).append(", parameterValue=").append(parameterValue).append(", templateVersion=");
        // The helper receives templateVersion and "}" to finish the text.
        return ColorMath.appendLongAndFinish(templateVersion, "}", builder);
    }
}
