/*
 * Immutable pair of an invisibility flag and a list of poisoning features, compared, hashed and
 * printed by both fields. The only constructor always sets the list to EmptyItems.LIST, so
 * equality comes down to the flag.
 */
package unnamed;

import java.util.List;

public final class PreReleaseInfo {
    public final boolean isInvisible;
    public final List poisoningFeatures;

    public PreReleaseInfo(boolean isInvisible) {
        this.isInvisible = isInvisible;
        this.poisoningFeatures = EmptyItems.LIST;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreReleaseInfo)) {
            return false;
        }
        PreReleaseInfo that = (PreReleaseInfo) other;
        return isInvisible == that.isInvisible && poisoningFeatures.equals(that.poisoningFeatures);
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isInvisible);
        // For isInvisible true this is 31 × 1231 = 38161 plus the list's hash; false uses 1237
        // instead of 1231.
        return poisoningFeatures.hashCode() + result * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PreReleaseInfo(isInvisible=");
        sb.append(isInvisible);
        sb.append(", poisoningFeatures=");
        sb.append(poisoningFeatures);
        sb.append(')');
        return sb.toString();
    }
}
