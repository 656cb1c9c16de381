/*
 * Serializable pair of a reference time string and a warning, with value equality over both
 * fields.
 */
package unnamed;

@Serializable2
public final class RefTimeResult {
    public static final RefTimeResultCompanion Companion = new RefTimeResultCompanion();

    public final String refTime;

    public final RefTimeWarning warning;

    public RefTimeResult(int seen, String refTime, RefTimeWarning warning) {
        // seen is a bit mask of the fields present in the input, and both bits of 3 must be set.
        // For example, seen = 1 gives 1 & 3 = 1 ≠ 3, so a missing-field exception is raised.
        if (3 != (seen & 3)) {
            Boxing.throwMissingFieldException(seen, 3, RefTimeResultSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.refTime = refTime;
        this.warning = warning;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefTimeResult)) {
            return false;
        }
        RefTimeResult refTimeResult = (RefTimeResult) o;
        if (!EqualityUtils.areEqual(this.refTime, refTimeResult.refTime)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.warning, refTimeResult.warning)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashCode needs them non-null.
        int i = this.refTime.hashCode() * 31;
        return this.warning.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "Result(refTime=" + this.refTime + ", warning=" + this.warning + ")";
    }
}
