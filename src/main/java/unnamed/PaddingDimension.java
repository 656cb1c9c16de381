/*
 * A padding value in dp together with the resource ids it was built from. plus adds the dp amounts
 * and concatenates the lists, so 4dp with [a] plus 8dp with [b] gives 12dp with [a, b].
 */
package unnamed;

import java.util.List;

public final class PaddingDimension {
    public final float dp;
    public final List resourceIds;

    public PaddingDimension(float dp, List resourceIds) {
        this.dp = dp;
        this.resourceIds = resourceIds;
    }

    public final PaddingDimension plus(PaddingDimension paddingDimension) {
        return new PaddingDimension(this.dp + paddingDimension.dp, ListHelpers.concat(this.resourceIds, paddingDimension.resourceIds));
    }

    @Override
    public final String toString() {
        return BuilderHelpers.appendAndFinish(new StringBuilder("PaddingDimension(dp=").append((Object) FloatCompare.format(this.dp)).append(", resourceIds="), this.resourceIds,
                ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaddingDimension) {
                PaddingDimension paddingDimension = (PaddingDimension) obj;
                // Both dp, compared through FloatCompare.isEqual, and the lists must match.
                if (FloatCompare.isEqual(this.dp, paddingDimension.dp) && KotlinRuntime.areEqual(this.resourceIds, paddingDimension.resourceIds)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Bit 0 of i chooses the default: (1, 5f) gives 0 dp and (0, 5f) gives 5 dp, both with the
     * empty list.
     */
    public PaddingDimension(int i, float f) {
        this((i & 1) != 0 ? 0.0f : f, DefaultValues.EMPTY_LIST);
    }

    @Override
    public final int hashCode() {
        return this.resourceIds.hashCode() + (Float.hashCode(this.dp) * 31);
    }
}
