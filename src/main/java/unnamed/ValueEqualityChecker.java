/*
 * Compares two wrapped values in two ways. Each way builds a fresh PendingQueues from the shared
 * STANDARD config and unwraps both arguments first; the two differ only in the boolean passed to
 * newConfig and in the final check.
 */
package unnamed;

public final class ValueEqualityChecker implements EqualityChecker {
    public final DefaultConfig config = DefaultConfig.STANDARD;
    public final ValueCache cache;

    public ValueEqualityChecker() {
        this.cache = new ValueCache(ValueCache.DEFAULT_STATE);
    }

    public boolean isEqual(KotlinFunction value1, KotlinFunction value2) {
        // Throws NullPointerException if either argument is null.
        value1.getClass();
        value2.getClass();
        PendingQueues queues = AppUtils.newConfig(false, null, config, 6);
        return DatabaseProvider2.isSameOrIntersect(queues, value1.unwrap(), value2.unwrap());
    }

    public boolean isEqualWithComparator(KotlinFunction value1, KotlinFunction value2) {
        value1.getClass();
        value2.getClass();
        PendingQueues queues = AppUtils.newConfig(true, null, config, 6);
        Matcher2 matcher = queues.scheduler;
        Value2 left = value1.unwrap();
        Value2 right = value2.unwrap();
        // Identical values return true at once; next, a non-null answer from the matcher's custom
        // equality decides; only if neither applies is SUBTYPE.evaluate asked.
        if (left == right) {
            return true;
        }
        SuspendFunction2 customComparison = matcher.customEquality();
        Boolean bool = customComparison != null ? (Boolean) customComparison.invoke(left, right) : null;
        if (bool != null) {
            return bool.booleanValue();
        }
        return DatabaseProvider2.SUBTYPE.evaluate(queues, matcher, left, right);
    }
}
